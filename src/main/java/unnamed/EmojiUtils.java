package unnamed;

/**
 * Emoji text helpers; EmojiLoader holds the shared implementation, this is the name other
 * callers use.
 */
public class EmojiUtils extends EmojiLoader {
}
