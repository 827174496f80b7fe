package com.ralnoro.editor.language;

import java.util.HashMap;

/**
 * Keyword entries by their upper-case text. Where a table lists a word twice, the first entry
 * counts.
 */
public class SasKeywordMap
{
	protected HashMap m_Map;

	public SasKeywordMap(SasKeywordInfo[] entries)
	{
		m_Map = new HashMap(findNearestPrime(entries.length * 2 + 1));
		for (int i = 0; i < entries.length; i++) {
			add(entries[i]);
		}
	}

	public SasKeywordMap(int nEntries)
	{
		m_Map = new HashMap(findNearestPrime(nEntries * 2 + 1));
	}

	/** The entry for an upper-case keyword, or null. */
	public SasKeywordInfo lookup(String strKeyword)
	{
		return (SasKeywordInfo) m_Map.get(strKeyword);
	}

	public void add(SasKeywordInfo entry)
	{
		if (!m_Map.containsKey(entry.m_strKeyword)) {
			m_Map.put(entry.m_strKeyword, entry);
		}
	}

	public boolean isEmpty()
	{
		return m_Map.isEmpty();
	}

	public void clear()
	{
		m_Map.clear();
	}

	/** The smallest prime not below n (2 for n below 2). */
	public static int findNearestPrime(int n)
	{
		for (int p = Math.max(n, 2); ; p++) {
			boolean prime = true;
			for (int d = 2; (long) d * d <= p && prime; d++) {
				prime = (p % d) != 0;
			}
			if (prime) {
				return p;
			}
		}
	}
}
