/*
 * Converter for String values that declares no members of its own.
 */
package unnamed;

public final class StringConverter implements Converter<String> {
}
