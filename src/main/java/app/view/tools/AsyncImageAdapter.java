/*
 * Array adapter that shows one or more images per list item, serving them from a soft-reference
 * cache or loading them in the background. loadImageWithSuffix builds a key from keyOf plus an
 * optional suffix and shows the cached bitmap on a hit. On a miss it tags the view with the key,
 * shows a placeholder and submits an ImageLoadTask to a five-thread TaskPool. Bitmaps are handed
 * in through putBitmap or putBitmapWithSuffix, which cache them and set them on a bound view whose
 * tag still matches. clearCache blanks the views and recycles every cached bitmap.
 */
package app.view.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class AsyncImageAdapter extends ArrayAdapter
{
    /**
     * 已绑定的ImageView
     */
    private ArrayList bondedViews;
    private TaskPool loader;

    public AsyncImageAdapter(Context context, int textViewResourceId,
	    List objects)
    {
	super(context, textViewResourceId, objects);
	bondedViews = new ArrayList();
	cache = new HashMap();
	// The scheduler, built with this adapter, may choose a queued task for TaskPool.submit to drop
	// each time a new load is submitted.
	loader = new TaskPool(5);
	loader.setScheduler(new LoadScheduler(this));
    }

    protected final void loadImage(ImageView imageView, Drawable drawable,
	    Object key)
    {
	loadImageWithSuffix(imageView, drawable, key, null);
    }

    protected abstract String keyOf(Object obj);

    /**
     * 如果有缓存则取缓存，没有则先显示占位图，然后开一个异步任务去取图片
     * 
     * @param view
     *            要显示图片的imagevuew
     * @param drawable
     *            占位图
     * @param item
     *            图片的拥有者
     * @param suffix
     *            要取拥有者的哪张图片，为null时只用拥有者的key
     */
    protected final void loadImageWithSuffix(ImageView view, Drawable drawable,
	    Object item, String suffix)
    {
	synchronized (cache)
	{
	    String key;
	    if (suffix == null)
	    {
		// 每一条数据item都有一个key
		key = keyOf(item);
	    } else
	    {
		// For example keyOf giving "42" and suffix "thumb" yields "42_thumb", so one item can own
		// several cached images.
		key = keyOf(item) + "_" + suffix;
	    }

	    // A miss covers three cases: no entry, an entry whose soft reference was cleared, or a
	    // bitmap already recycled.
	    if (cache.get(key) == null
		    || ((SoftReference) cache.get(key)).get() == null
		    || ((Bitmap) ((SoftReference) cache.get(key)).get())
			    .isRecycled())
	    {
		// 先给图片imageview设个唯一tag，后面才可以有异步设置图片
		view.setTag(key);
		// A reused row view can be rebound to another item; its tag is overwritten, so a late
		// result for the old key no longer matches it.
		if (!bondedViews.contains(view))
		{
		    bondedViews.add(view);

		}
		view.setImageDrawable(drawable); // set loading.

		// handle the new task.
		loader.submit(new ImageLoadTask(this, item, key));
	    } else
	    {
		view.setImageBitmap(((Bitmap) ((SoftReference) cache.get(key))
			.get()));
	    }
	}
    }

    /**
     * transmit the data to async image task.
     * 
     * @param data
     * @param bitmap
     */
    public final void putBitmap(Object data, Bitmap bitmap)
    {
	putBitmapWithSuffix(data, null, bitmap);
    }

    /**
     * 异步获取数据对应的图片
     * 
     * @param data
     * @param suffix
     */
    protected abstract void fetchImage(final Object data, final String suffix);

    public final void putBitmapWithSuffix(Object data, String suffix,
	    Bitmap bitmap)
    {
	// A null bitmap is ignored, leaving the placeholder in place.
	if (bitmap == null)
	{
	    return;
	}
	String key;

	if (suffix == null)
	{
	    key = keyOf(data);
	} else
	{
	    key = keyOf(data) + "_" + suffix;
	}
	// A live cached bitmap is kept; the new one is stored only when the entry is missing, cleared
	// or recycled.
	if (cache.get(key) == null
		|| ((SoftReference) cache.get(key)).get() == null
		|| ((Bitmap) ((SoftReference) cache.get(key)).get())
			.isRecycled())
	{
	    synchronized (cache)
	    {
		cache.put(key, new SoftReference(bitmap));
	    }
	}
	Iterator iterator = bondedViews.iterator();
	while (iterator.hasNext())
	{
	    ImageView view = (ImageView) iterator.next();
	    // Only the first view whose tag equals the key is updated, and it shows whatever the cache
	    // now holds; other views sharing the key keep their image.
	    if (key.equals(view.getTag()))
	    {
		view.setImageBitmap(((Bitmap) ((SoftReference) cache.get(key))
			.get()));
		return;
	    }
	}

    }

    /**
     * clear the cache,note: all bounded view must be destroy and the adatepr
     * can no longer show anything on the phone.
     */
    public final void clearCache()
    {
	Iterator viewIter = bondedViews.iterator();
	while (viewIter.hasNext())
	{
	    ImageView view = (ImageView) viewIter.next();
	    view.setImageBitmap(null);
	}
	bondedViews.clear();
	// Each live bitmap is recycled after its entry is nulled, then the map is emptied, so later
	// loads miss and fetch again.
	Iterator iter = cache.keySet().iterator();
	while (iter.hasNext())
	{
	    String key = (String) iter.next();
	    SoftReference reference = (SoftReference) cache.get(key);
	    if (reference != null)
	    {
		cache.put(key, null);
		if (reference.get() != null
			&& !((Bitmap) reference.get()).isRecycled())
		{
		    ((Bitmap) reference.get()).recycle();
		}
	    }
	}
	cache.clear();
    }

    /**
     * 用来缓存图片，SoftReference在内存不足时会被回收
     */
    private HashMap cache;
}
