/*
 * Static helpers that services apply to in-memory collections: filter narrows a collection by a
 * condition, and page sorts the result and cuts one page from it. Both take a property function
 * that maps an item and a field code to a value, so they work for any item type.
 */
package com.callaria.arbiter.service.impl;

import com.callaria.arbiter.model.utils.DefaultPagedList;
import com.callaria.component.pagination.PagedList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiFunction;

import org.apache.commons.lang.StringUtils;

/**
 * 查询条件、排序和分页。条件为以 and 连接的 code=value，属性值的文本等于 value 时成立；
 * 排序为 code、code asc 或 code desc；页索引从 0 开始。
 */
final class QueryHelper {

	private QueryHelper() {
	}

	static <T> List<T> filter(Collection<T> items, String condition, BiFunction<T, String, Object> property) {
		List<String[]> terms = new ArrayList<String[]>();
		if (!StringUtils.isBlank(condition)) {
			// Splits on "and" with whitespace on both sides, case-sensitive, so "type=a and
			// entity=b" gives [type, a] and [entity, b]. Only the first '=' splits a term, so
			// "x=a=b" gives code x and value "a=b".
			for (String term : condition.trim().split("\\s+and\\s+")) {
				int equal = term.indexOf('=');
				if (equal < 0)
					throw new IllegalArgumentException("查询条件不符合格式：" + term);
				terms.add(new String[] { term.substring(0, equal).trim(), term.substring(equal + 1).trim() });
			}
		}
		List<T> result = new ArrayList<T>();
		for (T item : items) {
			boolean match = true;
			for (String[] term : terms) {
				Object value = property.apply(item, term[0]);
				// A null property value never matches. A blank condition leaves terms empty and
				// keeps every item.
				match = match && value != null && value.toString().equals(term[1]);
			}
			if (match)
				result.add(item);
		}
		return result;
	}

	static <T> PagedList page(List<T> items, String orderBy, int pageIndex, int pageSize,
			final BiFunction<T, String, Object> property) {
		if (!StringUtils.isBlank(orderBy)) {
			// order[0] is the field code and order[1], if present, the direction. Anything but
			// "desc" sorts ascending. The sort reorders the caller's list in place.
			final String[] order = orderBy.trim().split("\\s+");
			Comparator<T> comparator = new Comparator<T>() {
				public int compare(T a, T b) {
					return QueryHelper.compare(property.apply(a, order[0]), property.apply(b, order[0]));
				}
			};
			Collections.sort(items, order.length > 1 && "desc".equalsIgnoreCase(order[1]) ? Collections.reverseOrder(comparator) : comparator);
		}
		// Example: 3 items with pageSize 2 and pageIndex 1 give from 2 and to 3, so the page holds
		// one item, and the page count is (3+2-1)/2 = 2. An index past the end gives an empty
		// page.
		int from = Math.min(pageIndex * pageSize, items.size());
		int to = Math.min(from + pageSize, items.size());
		return new DefaultPagedList(new ArrayList<T>(items.subList(from, to)), pageSize, pageIndex, items.size(),
				(items.size() + pageSize - 1) / pageSize);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static int compare(Object a, Object b) {
		// Nulls sort before any value. Values of the same Comparable class use their natural
		// order, and other pairs compare as text, so Integer 10 against String "9" compares "10"
		// with "9" and sorts first.
		if (a == null || b == null)
			return a == null ? (b == null ? 0 : -1) : 1;
		if (a instanceof Comparable && a.getClass() == b.getClass())
			return ((Comparable) a).compareTo(b);
		return a.toString().compareTo(b.toString());
	}
}
