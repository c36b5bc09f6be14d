/*
 * Callback contract for task data: a failure, the loaded containers as a raw List, and completion.
 */
package com.lf.mm.control;

import java.util.List;

public interface TaskDataListener {
	void onFailed();

	void onLoaded(List containers);

	void onCompleted();
}
