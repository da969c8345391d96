package nill;

/**
 * The common root of the workbench replacement types that need no members of their own.
 */
public interface NullInterface {
}
