/*
 * Grid listener whose default onItemClick only forwards to onPreview, so implementers supply just
 * that method.
 */
package app.view.tools;

/**
 * A grid listener that opens a preview of the tapped images.
 */
public interface PreviewCallback extends GridItemListener {
	void onPreview();

	@Override
	default void onItemClick() {
		onPreview();
	}
}
