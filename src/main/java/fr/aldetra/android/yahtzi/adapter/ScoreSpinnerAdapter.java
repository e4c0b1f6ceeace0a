/*
 * Backs a spinner that lists the die sets held by DieSetManager. The closed spinner and its
 * drop-down both go through createViewFromResource and differ only in the platform layout they
 * inflate. Each row shows the set's name.
 */
package fr.aldetra.android.yahtzi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fr.aldetra.android.yahtzi.settings.DieSetManager;

public class ScoreSpinnerAdapter extends BaseAdapter
{
	private DieSetManager dieSets;
	  private LayoutInflater mInflater;
	
	public ScoreSpinnerAdapter(Context context)
	{
		dieSets=new DieSetManager(context);
		  mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount()
	{
		return dieSets.getCount();
	}

	@Override
	public Object getItem(int position)
	{
		// getItem returns the die set object, while getItemId returns the set's own id rather than
		// its position.
		return dieSets.getSets().get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return dieSets.getSets().get(position).getId();
	}

	@Override
	public View getView(int position, View v, ViewGroup parent)
	{
		  return createViewFromResource(position, v, android.R.layout.simple_spinner_item);
		
	}
	
	@Override
	public View getDropDownView(int position, View convertView,
	        ViewGroup parent)
	{
		return createViewFromResource(position, convertView, android.R.layout.simple_spinner_dropdown_item);
	}
	
	 private View createViewFromResource(int position, View convertView,
	        int resourceID)
	{
	    View view;
	    ViewHolder holder;

	    // Holder pattern: a new row is inflated and its text1 view cached in the tag. A recycled
	    // row reuses the cached TextView, which assumes the row was made by this adapter with a
	    // matching layout.
	    if (convertView == null)
	    {
	        holder = new ViewHolder();

	        view = mInflater.inflate(resourceID, null);
	        holder.label =
	                view.findViewById(android.R.id.text1);

	        view.setTag(holder);
	    }
	    else
	    {
	        view = convertView;
	        holder = (ViewHolder) view.getTag();
	    }

	  
	    holder.label.setText(dieSets.getSets().get(position).getNameId());
	  
	    return view;
	}

	 static class ViewHolder
	{
	    TextView label;
	}
}
