// Stand-in for a page indicator library's animation value types (the library is not served).
package indicator;

public enum ValueType {
    WIDTH, HEIGHT, RADIUS
}
