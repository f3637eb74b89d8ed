/*
 * Splits a raw message into numbered tokens. Quoted text is first swapped for placeholders so that
 * separators inside quotes survive. The message is then split on = and after that on spaces. Each
 * piece is stored under Token0, Token1 and so on, with every placeholder turned back into its
 * quoted text.
 */
package com.callaria.arbiter.model.utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class SyslogMessageHelper {

	public static final String FACILITY = "facility";
	public static final String PRIORITY = "priority";
	public static final String PROCESSNAME = "processName";
	public static final String PROCESSID = "processId";
	public static final String HOSTNAME = "hostName";
	public static final String ISREPEAT = "isRepeat";

	public static final String REGX = "(\"[^\"]*\")*([^ =])*";

	public static Map<String, Object> messageSseparator(String message) {
		return parserProcessData(new String[] { "=", " " }, message);
	}

	private static Map<String, Object> parserProcessData(String[] separator, String rawmessage) {
		Map<String, String> tempMap = new HashMap<String, String>();
		Map<String, Object> tokensMap = new HashMap<String, Object>();
		List<String> list = new LinkedList<String>();
		List<String> tempList = new LinkedList<String>();
		int i = 0;
		String token = "Token";

		// 抽取出双引号中的字符，例如：asdfe = "a;i(errs=(b,c)" ，处理结果为 asdfe = @conver0
		if (StringUtils.indexOf(rawmessage, '"') >= 0) {
			tempMap.clear();
			int j = 0;
			String conver = "@conver";

			int pos_start, pos_end;
			// Each pass replaces the first quoted span still present, so the loop ends once no
			// double quote remains; placeholders are numbered from @conver0 in the order they
			// appear.
			while (StringUtils.indexOf(rawmessage, '"') >= 0) {
				pos_start = StringUtils.indexOf(rawmessage, '"');
				pos_end = StringUtils.indexOf(rawmessage, '"', pos_start + 1);
				String temp;
				String converNum;
				// 只有一个双引号时执行if语句，取到末尾；有成对双引号时执行else语句，取引号之间的内容
				if (pos_end <= 0||pos_end <= pos_start) {
					// A lone quote with no partner takes the rest of the message, and the stored
					// text drops that opening quote.
					temp = StringUtils.substring(rawmessage, pos_start);
					converNum = String.valueOf(j++);
					String token1 = conver + converNum;
					// StringUtils.replace swaps every occurrence, so an identical quoted span
					// later in the message gets the same placeholder and is not visited again.
					rawmessage = StringUtils.replace(rawmessage, temp, token1);
					tempMap.put(token1, StringUtils.substring(temp, 1));
				} else {
					temp = StringUtils.substring(rawmessage, pos_start, pos_end + 1);
					converNum = String.valueOf(j++);
					String token1 = conver + converNum;
					rawmessage = StringUtils.replace(rawmessage, temp, token1);
					tempMap.put(token1, StringUtils.substring(temp, 1, temp.length() - 1));
				}
			}
		}

		// Example: name="a b" x=1 becomes name=@conver0 x=1; splitting on = gives name, @conver0 x
		// and 1, and splitting on spaces gives name, @conver0, x and 1.
		list.add(rawmessage);
		for (String string : separator) {
			tempList.clear();
			tempList.addAll(list);
			list.clear();
			for (String str : tempList) {
				// String.split treats each separator as a regular expression and drops trailing
				// empty strings; a run of spaces inside the text leaves empty tokens between them.
				list.addAll(Arrays.asList(str.split(string)));
			}
		}

		for (String string : list) {
			String token1 = token + String.valueOf(i++);

			// Only a token that is exactly a placeholder is restored; one joined to other text,
			// such as b@conver0 from a=b"c d", stays as it is.
			if (tempMap.containsKey(string)) {
				string = tempMap.get(string);
			}

			// Key numbers follow split order, so Token0 is the text before the first separator;
			// the HashMap itself keeps no order.
			tokensMap.put(token1, string);
		}

		return tokensMap;
	}

}
