/*
 * Callback that TmpExp invokes with each StateChangedEvent it raises.
 */
package MireZo;

import java.util.EventListener;

public interface StateChangedHandler extends EventListener {
	void OnStateChanged(StateChangedEvent evt);
}
