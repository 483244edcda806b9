/*
 * Parses one product description from a JSON string into plain fields and keeps the raw text for
 * toString. The one-argument constructor passes the item type "inapp" to the two-argument one.
 */
package com.telvora.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    	String productId;
    	
    	String type;
    	String price;
    	String title;
    	String description;
    	String json;
        String productType;
        
        public SkuDetails(String jsonString) throws JSONException
        {
        	this("inapp",jsonString);
        }
        public SkuDetails(String itemType, String jsonString) throws JSONException
        {
        	this.productType=itemType;
        	json = jsonString;
        	// Invalid JSON throws JSONException here; a missing key does not fail, because
        	// optString yields an empty string for it.
        	JSONObject o = new JSONObject(json);
        	productId = o.optString("productId");
            type = o.optString("type");
            price = o.optString("price");
            title = o.optString("title");
            description = o.optString("description");
        }
        public String getSku()
        {
        	return productId;
        }
        public String getType()
        {
        	return type;
        }
        public String getPrice()
        {
        	return price;
        }
        public String getTitle()
        {
        	return title;
        }
        public String getDescription()
        {
        	return description;
        }
        
        public String toString() {
            return "SkuDetails:" + json;
        }
    }
