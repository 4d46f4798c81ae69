/*
 * Joins two byte strings into a balanced rope. pushBalanced keeps a stack of subtrees whose sizes
 * grow from top to bottom, splitting unbalanced ropes and merging pieces by the size bins found in
 * RopeByteString's minimum-length table. concatenate then folds the stack and leaves it empty.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Arrays;

/** Concatenates byte strings, keeping the resulting rope balanced. */
public final class RopeBuilder {
	public final ArrayDeque<ByteString> nodeStack = new ArrayDeque<>();

	public RopeBuilder(BuilderToken token) {}

	public static ByteString concatenate(RopeBuilder ropeBuilder, ByteString left, ByteString right) {
		ropeBuilder.pushBalanced(left);
		ropeBuilder.pushBalanced(right);
		// The top entry is the rightmost piece; each older entry is joined on its left, which
		// keeps byte order.
		ByteString result = ropeBuilder.nodeStack.pop();

		while (!ropeBuilder.nodeStack.isEmpty()) {
			ByteString newLeft = ropeBuilder.nodeStack.pop();
			result = new RopeByteString(newLeft, result, null);
		}

		return result;
	}

	/**
	 * Returns the depth of the node that will contain a string of the given
	 * length.
	 *
	 * @param length Length of the string.
	 * @return Equivalent tree depth.
	 */
	public static final int binarySearchIndex(int length) {
		int depth = Arrays.binarySearch(RopeByteString.minLengthByDepth, length);
		if (depth < 0) {
			// On a miss the search returns -(insertion point) - 1, so this yields the last entry
			// not above length: an insertion point of 3 gives depth 2.
			depth = -(depth + 1) - 1;
		}
		return depth;
	}

	/**
	 * Push a string to the stack in a structured way.
	 */
	public final void pushBalanced(ByteString byteString) {
		if (byteString.isBalanced()) {
			int depthBin = binarySearchIndex(byteString.size());

			int binEnd = RopeByteString.minLength(depthBin + 1);

			// An empty stack, or a top entry at least the next bin's minimum, takes the piece
			// unchanged.
			if (nodeStack.isEmpty() || nodeStack.peek().size() >= binEnd) {
				nodeStack.push(byteString);
				return;
			}

			int binStart = RopeByteString.minLength(depthBin);

			ByteString newTree = nodeStack.pop();

			// Smaller entries below this bin's start are merged first, so the piece joins a
			// subtree of comparable size.
			while (!nodeStack.isEmpty() && nodeStack.peek().size() < binStart) {
				ByteString left = nodeStack.pop();
				newTree = new RopeByteString(left, newTree, null);
			}

			newTree = new RopeByteString(newTree, byteString, null);

			while (!nodeStack.isEmpty()) {
				int depth = binarySearchIndex(newTree.size()) + 1;
				int endBin = RopeByteString.minLength(depth);
				if (nodeStack.peek().size() >= endBin) {
					break;
				}
				ByteString left = nodeStack.pop();
				newTree = new RopeByteString(left, newTree, null);
			}

			nodeStack.push(newTree);
		} else if (byteString instanceof RopeByteString) {
			RopeByteString ropeByteString = (RopeByteString) byteString;
			pushBalanced(RopeByteString.leftOf(ropeByteString));
			pushBalanced(RopeByteString.rightOf(ropeByteString));
		} else {
			// Pieces that are neither balanced nor a RopeByteString cannot be split and are
			// rejected.
			String valueOf = String.valueOf(byteString.getClass());
			throw new IllegalArgumentException(new StringBuilder(valueOf.length() + 49).append("Has a new type of ByteString been created? Found ").append(valueOf).toString());
		}
	}
}
