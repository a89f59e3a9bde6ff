/*
 * Class with no fields or methods, so it holds no state.
 */
package app.editor;

public class EmptyHolder {
}
