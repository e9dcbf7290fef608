/*
 * Mutable holder that pairs a text with an int value and has no behaviour.
 */
package unnamed;

final class StringIntHolder {
    String text;
    int value;
}
