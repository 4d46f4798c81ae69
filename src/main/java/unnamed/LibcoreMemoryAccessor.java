/*
 * Memory accessor for the Android runtime, built on MemoryAccessor's Unsafe and libcore's Memory.
 * Byte and boolean access on objects goes to UnsafeUtil's big- or little-endian helpers according
 * to the platform byte order. Float and double access reuse the int and long accessors by
 * reinterpreting raw bit patterns. Reads from native addresses go straight to Memory's peek
 * methods.
 */
package unnamed;

import libcore.io.Memory;

import sun.misc.Unsafe;

public final class LibcoreMemoryAccessor extends MemoryAccessor {
    public LibcoreMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final void putByte(Object target, long offset, byte value) {
        if (UnsafeUtil.IS_BIG_ENDIAN) {
            UnsafeUtil.putByteBigEndian(target, offset, value);
            return;
        }
        UnsafeUtil.putByteLittleEndian(target, offset, value);
    }

    @Override
    public final boolean getBoolean(Object target, long offset) {
        if (UnsafeUtil.IS_BIG_ENDIAN) {
            return UnsafeUtil.getBooleanBigEndian(target, offset);
        }
        return UnsafeUtil.getBooleanLittleEndian(target, offset);
    }

    @Override
    public final void putBoolean(Object target, long offset, boolean value) {
        if (UnsafeUtil.IS_BIG_ENDIAN) {
            UnsafeUtil.putBooleanBigEndian(target, offset, value);
            return;
        }
        UnsafeUtil.putBooleanLittleEndian(target, offset, value);
    }

    @Override
    public final float getFloat(Object target, long offset) {
        // Bits are reinterpreted, not converted; because putFloat uses floatToIntBits, every NaN
        // is stored as one canonical pattern.
        return Float.intBitsToFloat(getInt(target, offset));
    }

    @Override
    public final void putFloat(Object target, long offset, float value) {
        putInt(target, offset, Float.floatToIntBits(value));
    }

    @Override
    public final double getDouble(Object target, long offset) {
        return Double.longBitsToDouble(getLong(target, offset));
    }

    @Override
    public final void putDouble(Object target, long offset, double value) {
        putLong(target, offset, Double.doubleToLongBits(value));
    }

    @Override
    public final byte getByte(long address) {
        return Memory.peekByte(address);
    }

    @Override
    public final void copyMemory(long address, byte[] target, long targetIndex, long length) {
        // targetIndex and length are narrowed to int because peekByteArray takes int arguments, so
        // both must fit in that range.
        Memory.peekByteArray(address, target, (int)targetIndex, (int)length);
    }
}
