/*
 * An empty interface in app.ui; implementing it requires no methods.
 */
package app.ui;

public interface ResponseBody {
}
