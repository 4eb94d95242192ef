/**
 * An empty class whose only content is its AWT Frame superclass.
 */
public class Display extends java.awt.Frame {
}
