package com.ralnoro.editor.language;

import com.ralnoro.editor.TokenInfo;

/**
 * A program token range; its user data is the keyword manager's state after the token, from which a
 * later scan resumes.
 */
public class SasTokenInfo extends TokenInfo
{
	public SasTokenInfo(int start, int end, short type, SasKeywordMgrSnapshot snapshot)
	{
		super(start, end, type, snapshot);
	}
}
