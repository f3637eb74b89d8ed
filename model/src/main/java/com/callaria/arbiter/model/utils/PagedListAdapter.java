/*
 * Converts a PagedList to and from the plain Page holder for JAXB. marshal copies the list's
 * elements and its four paging numbers into public fields, and unmarshal hands those same fields,
 * in the same order, to a DefaultPagedList constructor.
 */
package com.callaria.arbiter.model.utils;

import com.callaria.component.pagination.PagedList;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * 分页列表的 XML 适配器：传输当前页数据、页大小、页索引、总记录数和总页数，接收方重建为 DefaultPagedList。
 */
public class PagedListAdapter extends XmlAdapter<PagedListAdapter.Page, PagedList> {

	/**
	 * 分页列表的传输形式
	 */
	public static class Page {
		/**
		 * Starts as an empty list so that marshal can addAll into it directly; unmarshal passes
		 * whatever list the reader filled to the constructor as it is.
		 */
		public List<Object> items = new ArrayList<Object>();
		public int pageSize;
		public int pageIndex;
		public int recordsCount;
		public int pagesCount;
	}

	@Override
	public PagedList unmarshal(Page page) {
		return new DefaultPagedList(page.items, page.pageSize, page.pageIndex, page.recordsCount, page.pagesCount);
	}

	@Override
	public Page marshal(PagedList list) {
		Page page = new Page();
		// Copies only the elements this list holds, which is the current page; the total size of
		// the result travels in recordsCount.
		page.items.addAll(list);
		page.pageSize = list.getPageSize();
		page.pageIndex = list.getPageIndex();
		page.recordsCount = list.getRecordsCount();
		page.pagesCount = list.getPagesCount();
		return page;
	}
}
