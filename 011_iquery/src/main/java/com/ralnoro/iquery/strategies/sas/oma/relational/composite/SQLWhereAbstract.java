package com.ralnoro.iquery.strategies.sas.oma.relational.composite;

import java.util.List;

/**
 * The SQL Where object is the component of the SQL query that contains all
 * of the filter items looking like the document content of the "where"
 * clause in the SQL query. 
 *  
 *  e.g.
 *  
 *  		where 
 *  
 *  			customer.customer_key = order_items.customer_key
 *  
 *  		and orders.order_item_key = order_items.order_item_key
 *  	
 *  		and products.product_key=order_items.product_key		
 * 
 * 	 	and product_line_lookup.language='ENG'               
 *           
 *      and country_lookup.language='ENG'                
 *    	
 *    	and product_lookup.language='ENG'                
 *    	
 *    	and sales_channel_lookup.language='ENG'
 *          
 * 	 	and time_lookup.language='ENG'
 * 
 */
public abstract class SQLWhereAbstract extends SQLComponentAbstract{
	/**
	 * The composite passes in the examiner's where list itself, not a copy, so changes made
	 * through either object show in both. The field stays null until setFilterList is called.
	 */
	protected List _filterList = null;
	
	public List getFilterList() {
		return _filterList;
	}

	public void setFilterList(List filterList) {
		_filterList = filterList;
	}
}
