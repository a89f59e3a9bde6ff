package app.editor;

/**
 * An empty class with no fields or methods.
 */
public class Placeholder {
}
