/*
 * Callback that switches the visible screen to a given screen code.
 */
package bratano.heroine.listeners;

public interface IChangeScreenListener {

    public void changeViewTo(int screenIndex);
}
