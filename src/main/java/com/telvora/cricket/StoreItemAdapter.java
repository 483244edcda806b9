/*
 * Shows the store's items in a list, one row per entry of store.skus. The constructor adds each
 * item's title string in array order, which sets the adapter's count and keeps positions equal to
 * indexes into store.skus. getView reads store.skus at that position directly and shows the title
 * after an X with either the price or BUY. Prices stay null, and BUY shows, until the inventory
 * listener fills them and calls notifyDataSetChanged.
 */
package com.telvora.cricket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.app.resources.LayoutRes;
import com.app.resources.ViewIds;

import java.util.HashMap;

class StoreItemAdapter extends ArrayAdapter {
	private LayoutInflater inflater;
	final Store  store;
    private HashMap skuPrices = new HashMap();
    public StoreItemAdapter(Store store, Context context)
    {
    	super(context, android.R.layout.simple_spinner_item);
    	this.store = store;
    	inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	for(PurchaseItem item : store.skus)
    	{
    		this.add(context.getString(item.titleResId));
    		skuPrices.put(item.sku, item.amount);
    	}
    }
	
    @Override 
    public boolean areAllItemsEnabled() {
         return true;
    }
    @Override
    public View getView(int position, View row, ViewGroup parent){  
        if (row == null) {
            row = inflater.inflate(LayoutRes.store_item, null);
        }
        TextView txvSkuText = (TextView) row.findViewById(ViewIds.sku_text);
        TextView txvSkuCostText = (TextView) row.findViewById(ViewIds.sku_cost_text);
        PurchaseItem item = store.skus[position];
        txvSkuText.setText(" X "+getContext().getString(item.titleResId));
        if(item.price == null)
        {
        	txvSkuCostText.setText("BUY");
        } else {
        	txvSkuCostText.setText(item.price);
        }
        return row;
    }

}
