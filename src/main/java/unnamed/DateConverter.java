package unnamed;

import java.util.Date;

/** Converts timestamps in seconds since 1904-01-01 to dates. */
public final class DateConverter {

	/**
	 * Returns a date from a {@code hfsTimestamp}.
	 */
	public static Date fromHfsTimestamp(long hfsTimestamp) {
		// -2082844800 is the offset in seconds from 1904-01-01 to 1970-01-01.
		return new Date((hfsTimestamp + -2082844800L) * 1000);
	}
}
