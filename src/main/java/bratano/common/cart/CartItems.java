/*
 * An ArrayList that reports single-item changes to two listeners. Each overridden add calls the
 * added listener after the element is stored, and each overridden remove calls the removed
 * listener after it is taken out. Other ArrayList mutators are inherited unchanged and report
 * nothing.
 */
package bratano.common.cart;

import bratano.common.cart.listener.OnItemAddedToCartListener;
import bratano.common.cart.listener.OnItemRemovedFromCartListener;

import java.util.ArrayList;
import java.util.Collection;

public class CartItems<T> extends ArrayList<T>{

	private OnItemAddedToCartListener<T> itemAddedToCartListener;

	private OnItemRemovedFromCartListener<T> itemRemovedFromCartListener;
	
	/**
	 * Listeners are stored as given and called without null checks, so both must be non-null
	 * before any add or remove.
	 */
	public CartItems(final int capacity,final OnItemAddedToCartListener<T> itemAddedToCartListener,final OnItemRemovedFromCartListener<T> itemRemovedFromCartListener) {
		super(capacity);
		this.itemAddedToCartListener=itemAddedToCartListener;
		this.itemRemovedFromCartListener=itemRemovedFromCartListener;
	}
	
	public CartItems(final OnItemAddedToCartListener<T> itemAddedToCartListener,final OnItemRemovedFromCartListener<T> itemRemovedFromCartListener) {
		super();
		this.itemAddedToCartListener=itemAddedToCartListener;
		this.itemRemovedFromCartListener=itemRemovedFromCartListener; 
	}
	
	public CartItems(final Collection<? extends T> collection,final OnItemAddedToCartListener<T> itemAddedToCartListener,final OnItemRemovedFromCartListener<T> itemRemovedFromCartListener) {
		super(collection);
		this.itemAddedToCartListener=itemAddedToCartListener;
		this.itemRemovedFromCartListener=itemRemovedFromCartListener;
	}
	
	
	@Override
	public boolean add(T object) {
			// The listener runs only after super.add has stored the element.
			boolean returnVal=super.add(object);
			
			itemAddedToCartListener.onItemAdded(object);
			
			return returnVal;
	}

	@Override
	public void add(int index, T object) {
		super.add(index, object);
		itemAddedToCartListener.onItemAdded(object);
	}
	
	@Override
	public T remove(int index) {
		// If index is out of range, super.remove throws before the listener is reached, so nothing
		// is reported.
		T returnObj = super.remove(index);
		itemRemovedFromCartListener.onItemRemoved(returnObj);
		
		return returnObj;
	}
	
	@Override
	public boolean remove(Object object) {
		boolean returnVal=super.remove(object);
		// Only notifies when an equal element was found; remove(Object) deletes just the first
		// match, so with duplicates one copy goes and one notification is sent.
		if (returnVal) {
			itemRemovedFromCartListener.onItemRemoved((T) object);
		}
		
		return returnVal;
}
}
