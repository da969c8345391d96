/*
 * Callback contract taking a user name and password, returning a boolean.
 */
package telbedor.webthingeditor;

public interface LoginListener {
	public boolean login(String userName, String pass);
}
