package com.ralnoro.iquery.strategies.sas.oma.relational.saslanguage;

import java.util.Map;
import java.util.Iterator;
import java.util.regex.Matcher;

public class TemplateFormatter {

	/**
	 * Keys must be Matcher objects and values Strings. Each matcher is reset onto the current
	 * text, so a later replacement sees the output of earlier ones, in unspecified map order.
	 * Values follow replaceAll rules, so $ and \ are special.
	 */
	public static String format(String template, Map replacer){
		Iterator iter = replacer.keySet().iterator();
		while(iter.hasNext()){
			Matcher key = (Matcher)iter.next();
			String value = (String)replacer.get(key);
			key.reset(template);
			template = key.replaceAll(value);
		}
		return template;
	}

}
