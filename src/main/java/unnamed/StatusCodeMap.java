/*
 * EnumValueMap for StatusCode that declares no members of its own.
 */
package unnamed;

public final class StatusCodeMap implements EnumValueMap<StatusCode> {}
