/*
 * Feeds a Gallery with one image per dice theme preview from ThemeManager, each framed by the
 * border drawable named by the theme's GalleryBorder attribute.
 */
package fr.aldetra.android.yahtzi.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import fr.aldetra.android.yahtzi.R;
import fr.aldetra.android.yahtzi.settings.ThemeManager;

public class DiceImageAdapter extends BaseAdapter
{
	
	private Context context;
	private ThemeManager dice ;
	private int borderResId; 
	public DiceImageAdapter(Context con)
	{
		context=con;
		dice = new ThemeManager(context);
		// Reads the border from the current theme, with 0 returned when the attribute is unset,
		// and recycles the TypedArray once the id is copied out.
		TypedArray array = con.obtainStyledAttributes(R.styleable.GalleryBorder);
		borderResId  = array.getResourceId(R.styleable.GalleryBorder_GalleryBorder, 0);
		array.recycle();
	}
	@Override
	public int getCount()
	{
		return dice.getPreviewCount();
	}

	@Override
	public Object getItem(int position)
	{
		// The position itself serves as both item and id.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int pos, View v, ViewGroup parent)
	{
		// A new ImageView is built on every call and the recycled view is ignored; it is sized to
		// the preview's intrinsic width and height and stretched with FIT_XY to fill that size.
		ImageView imageView = new ImageView(context);
		  imageView.setImageDrawable(dice.getPreview(pos));
		  imageView.setLayoutParams(new Gallery.LayoutParams(dice.getPreview(pos).getIntrinsicWidth(), dice.getPreview(pos).getIntrinsicHeight()));
		  imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		  imageView.setBackgroundResource(borderResId);
		return imageView;
	}

}
