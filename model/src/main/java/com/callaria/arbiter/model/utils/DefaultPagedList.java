/*
 * Wraps one page of results together with the paging figures passed to its constructor, and
 * answers each List call by delegating it to that page's list. The page index is zero-based and is
 * compared against the page count for the first, last, middle and neighbour checks. gotoPage does
 * nothing here, so nextPage and previousPage report whether a neighbouring page exists but leave
 * the index and the contents unchanged.
 */
package com.callaria.arbiter.model.utils;

import com.callaria.component.pagination.PagedList;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * 
 * 代表分页对象
 *   
 */		      
public class DefaultPagedList implements PagedList, Serializable {

	private static final long serialVersionUID = 1L;

	protected int pageSize;

	/**
	 * Zero-based index of the page held in currentPageList.
	 */
	protected int index;

	protected List currentPageList;

	/**
	 * The -1 and 0 defaults are overwritten, since the constructor sets both fields.
	 */
	protected int recordsCount = -1;

	protected int pageCount = 0;

	/**
	 * Stores the counts as given, without checking them against the list size or against each
	 * other, so the paging answers are only as consistent as these arguments.
	 */
	public DefaultPagedList(List currentPageList, int pageSize, int index, int totalRecords, int totalPages) {
		this.pageSize = pageSize;
		this.index = index;
		this.currentPageList = currentPageList;
		this.recordsCount = totalRecords;
		this.pageCount = totalPages;
	}

	/**
	 * 取得总纪录数
	 * 
	 */
	public int getRecordsCount() {
		return recordsCount;
	}

	/**
	 * 取得总页数
	 * 
	 */
	public int getPagesCount() {
		return pageCount;
	}

	/**
	 * 如果当前页为最后一页返回<c>true</c>，否则返回<c>false</c>
	 * 
	 */
	public boolean isLastPage() {
		// With pageCount 5, index 4 is the last page. With pageCount 0, index 0 also counts as
		// last because 0 >= -1, so an empty result is both the first and the last page.
		return index >= pageCount - 1;
	}

	/**
	 * 如果当前页不是最后一页或第一页返回<c>true</c>，否则返回<c>false</c>
	 * 
	 */
	public boolean isMiddlePage() {
		// Needs at least three pages: with pageCount 3 only index 1 is a middle page, and with one
		// or two pages the result is false.
		return index > 0 && index < pageCount - 1;
	}

	/**
	 * 如果存在下一页返回<c>true</c>，否则返回<c>false</c>
	 * 
	 */
	public boolean isNextPageAvailable() {
		// This is the exact opposite of isLastPage.
		return index < (pageCount - 1);
	}

	/**
	 * 如果存在上一页返回<c>true</c>，否则返回<c>false</c>
	 * 
	 */
	public boolean isPreviousPageAvailable() {
		return index > 0;
	}

	/**
	 * 获取当前页索引
	 * 
	 */
	public int getPageIndex() {
		return index;
	}

	/**
	 * 获取每页数量
	 * 
	 */
	public int getPageSize() {
		return pageSize;
	}

	/**
	 * Left empty, so with this class alone the index and page contents never change after
	 * construction; a subclass that overrides it is what makes nextPage and previousPage move.
	 */
	public void gotoPage(int pageIndex) {
		// 默认不做翻页处理
	}

	public boolean isFirstPage() {
		return index == 0;
	}

	public boolean nextPage() {
		// Returns true whenever a next page exists, even though the inherited gotoPage moves
		// nothing; for example, at index 1 of 3 pages it returns true and the index stays 1.
		if (isNextPageAvailable()) {
			gotoPage(index + 1);
			return true;
		}
		return false;
	}

	public boolean previousPage() {
		if (isPreviousPageAvailable()) {
			gotoPage(index - 1);
			return true;
		}
		return false;
	}

	// ------------------------------------------------------------------------
	// Delegate Methods
	// ------------------------------------------------------------------------

	public void add(int position, Object element) {
		// The delegates below act on the current page only, so adding or removing items changes
		// size() but not recordsCount or pageCount.
		currentPageList.add(position, element);
	}

	public boolean add(Object element) {
		return currentPageList.add(element);
	}

	public boolean addAll(Collection collection) {
		return currentPageList.addAll(collection);
	}

	public boolean addAll(int position, Collection collection) {
		return currentPageList.addAll(position, collection);
	}

	public void clear() {
		currentPageList.clear();
	}

	public boolean contains(Object element) {
		return currentPageList.contains(element);
	}

	public boolean containsAll(Collection collection) {
		return currentPageList.containsAll(collection);
	}

	public Object get(int position) {
		return currentPageList.get(position);
	}

	public int indexOf(Object element) {
		return currentPageList.indexOf(element);
	}

	public boolean isEmpty() {
		return currentPageList.isEmpty();
	}

	public Iterator iterator() {
		return currentPageList.iterator();
	}

	public int lastIndexOf(Object element) {
		return currentPageList.lastIndexOf(element);
	}

	public ListIterator listIterator() {
		return currentPageList.listIterator();
	}

	public ListIterator listIterator(int position) {
		return currentPageList.listIterator(position);
	}

	public Object remove(int position) {
		return currentPageList.remove(position);
	}

	public boolean remove(Object element) {
		return currentPageList.remove(element);
	}

	public boolean removeAll(Collection collection) {
		return currentPageList.removeAll(collection);
	}

	public boolean retainAll(Collection collection) {
		return currentPageList.retainAll(collection);
	}

	public Object set(int position, Object element) {
		return currentPageList.set(position, element);
	}

	public int size() {
		// Number of items on this page, not the total record count.
		return currentPageList.size();
	}

	public List subList(int fromIndex, int toIndex) {
		return currentPageList.subList(fromIndex, toIndex);
	}

	public Object[] toArray() {
		return currentPageList.toArray();
	}

	public Object[] toArray(Object[] array) {
		return currentPageList.toArray(array);
	}

}
