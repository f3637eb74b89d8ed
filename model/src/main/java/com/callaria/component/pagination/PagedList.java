/*
 * Declares a List that holds one page of a larger result, along with its paging numbers and
 * navigation calls. The adapter annotation makes JAXB write it in the Page form.
 */
package com.callaria.component.pagination;

import com.callaria.arbiter.model.utils.PagedListAdapter;

import java.util.List;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * 分页列表。适配器让远程调用者能读取分页结果。
 */
@XmlJavaTypeAdapter(PagedListAdapter.class)
public interface PagedList extends List {

	int getRecordsCount();

	int getPagesCount();

	boolean isFirstPage();

	boolean isLastPage();

	boolean isMiddlePage();

	boolean isNextPageAvailable();

	boolean isPreviousPageAvailable();

	int getPageIndex();

	int getPageSize();

	void gotoPage(int pageIndex);

	/**
	 * On the last page, DefaultPagedList returns false here and true from previousPage, as the
	 * test checks.
	 */
	boolean nextPage();

	boolean previousPage();
}
