package com.ralnoro.editor.language;

import com.ralnoro.editor.CodeEditorDefaults;

import java.util.Locale;

/**
 * Tracks which keyword maps a lookup searches as tokens are fed in one at a time. The lookup, base
 * and proc contexts change with each statement, proc and macro scope. The static maps are shared
 * by every instance and are built by the first constructor only.
 */
public class SasKeywordManager
{
	protected static SasKeywordMap	s_UserKeywordMap		= null;
	protected static SasKeywordMap	s_MacroKeywordMap		= null;
	protected static SasKeywordMap	s_SloughKeywordMap		= null;
	protected static SasKeywordMap	s_GlobalKeywordMap		= null;
	private static boolean			s_bKeywordsInitialized	= false;
    private static int       		s_nInitKeywordRefCount  = 0;

	protected SasKeywordMap			m_LookupContext;

	// Backup context for a lookup.  When m_bUseBaseContext is set, it is
	// searched if the lookup fails in the "primary" or "lookup" context.
	protected SasKeywordMap			m_BaseContext;

	// Contains the set of keywords for the current proc we are in.  Outside
	// a proc this is the global keyword map; in an unknown proc it is the
	// "slough" map.
	protected SasKeywordMap			m_ProcContext;

	// When set, m_BaseContext is searched if the lookup in
	// m_LookupContext fails.
	protected boolean				m_bUseBaseContext;

	protected boolean				m_bInUnknownProc;

	protected boolean				m_bInMacroDefinition;

	protected boolean				m_bInInteractiveProc;

	// This flag should be set when the lookup occurs within the scope of
	// a macro language statement, but occurring outside of a macro definition.
	protected boolean				m_bInMacroScope;

	protected boolean				m_bAtEndOfSection;

	// This flag should be set in the case in which "collect" mode of macro
	// language filtering is occurring, i.e. text is in "literal" mode.
	protected boolean				m_bMacroCollectMode;

	// This flag should be used when we have are scanning macro language but
	// must return a valid SOS for further trailing text filtering control
	// to determine the coloring of the text
	protected boolean				m_bForceSOS;

	// This flag should be set anytime the previous keyword looked up was PROC
	protected boolean				m_bJustSawPROCKeyword;

	protected boolean				m_bMacroNameDefinition;

	protected short					m_nStatementID;

	protected short					m_fStatementFlags;

	protected SasKeywordMap			m_SavedLookupContext;

	protected boolean				m_bSavedUseBaseContext;

	protected SasKeywordMap			m_LookupMap		= null;
	
	protected CodeEditorDefaults defaults;

	public SasKeywordManager()
	{
		// Later instances reuse the static maps built by the first one.
		if (!s_bKeywordsInitialized)
		{
			initKeywordMaps();
			s_bKeywordsInitialized = true;
		}
	}
	
	public SasKeywordManager(CodeEditorDefaults defs)
	{
		// This is assigned before initKeywordMaps because InitializeUserKeywords reads the
		// defaults.
		defaults = defs;
		if (!s_bKeywordsInitialized)
		{
			initKeywordMaps();
			s_bKeywordsInitialized = true;
		}
		
	}
	

	public void SetBaseContext(SasKeywordMap pNewMap)
	{
		m_BaseContext = pNewMap;
	}

	public SasKeywordMap GetBaseContext()
	{
		return m_BaseContext;
	}

	public void SetLookupContext(SasKeywordMap pNewMap)
	{
		m_LookupContext = pNewMap;
	}

	public SasKeywordMap GetLookupContext()
	{
		return m_LookupContext;
	}

	public void SetProcContext(SasKeywordMap pNewMap)
	{
		m_ProcContext = pNewMap;
	}

	public SasKeywordMap GetProcContext()
	{
		return m_ProcContext;
	}

	public static int FindNearestPrime(int nSearchNumber)
	{
		return SasKeywordMap.findNearestPrime(nSearchNumber);
	}

	public void SectionEnding()
	{
		m_bAtEndOfSection = true;
	}

	public void SetInMacroDefinition(boolean bNewValue)
	{
		m_bInMacroDefinition = bNewValue;
	}

	public boolean InMacroDefinition()
	{
		return m_bInMacroDefinition;
	}

	public void SetInInteractiveProc(boolean bNewValue)
	{
		m_bInInteractiveProc = bNewValue;
	}

	public boolean InInteractiveProc()
	{
		return m_bInInteractiveProc;
	}

	public void SetMacroNameDefinition(boolean bNewValue)
	{
		m_bMacroNameDefinition = bNewValue;
	}

	public boolean MacroNameDefinition()
	{
		return m_bMacroNameDefinition;
	}

	public void SetInMacroScope(boolean bNewValue)
	{
		m_bInMacroScope = bNewValue;
	}

	public boolean InMacroScope()
	{
		return m_bInMacroScope;
	}

	public void SetMacroCollectMode(boolean bNewValue)
	{
		m_bMacroCollectMode = bNewValue;
	}

	public boolean InMacroCollectMode()
	{
		return m_bMacroCollectMode;
	}

	private class NumericSuffix
	{
		String	Text;

		int		Suffix;

		public NumericSuffix()
		{
			Text = new String();
			Suffix = 0;
		}
	}

	/**
	 * Shared result holder, overwritten by every HasNumericSuffix call. GetNumericSuffixString and
	 * GetNumericSuffixInt each parse the string again before reading it.
	 */
	NumericSuffix	NumericSuffixString	= new NumericSuffix();

	// Returns the alphabetic text before a numeric suffix, or "" if there is none.
	public String GetNumericSuffixString(String s)
	{
		HasNumericSuffix(s);
		return NumericSuffixString.Text;
	}

	// Returns the numeric suffix of a keyword, or -1 if there is none.
	public int GetNumericSuffixInt(String s)
	{
		HasNumericSuffix(s);
		return NumericSuffixString.Suffix;
	}

	// Determine whether a keyword has a numeric suffix and if so separate the
	// alphabetic text and the numeric suffix and store them in NumericSuffixString.
	// E.g. PROMPT09
	protected void HasNumericSuffix(String strTokenValue)
	{
		// Check if the last several characters of the string are numeric.
		int nMultiplier = 1;
		int nNumericSuffix = 0;
		boolean bNumericSuffix = false; // Have we found any numeric suffix yet?

		// Scans from the end. "PROMPT09" gives Text "PROMPT" and Suffix 9. An empty string, a
		// string with no trailing digit, or a string made only of digits ("123") leaves Text ""
		// and Suffix -1.
		for (int i = strTokenValue.length() - 1; i >= 0; --i)
		{
			char ch = strTokenValue.charAt(i);
			if (Character.isDigit(ch))
			{
				// "A12": '2' adds 2*1, then '1' adds 1*10, giving 12.
				nNumericSuffix += Character.digit(ch, 10) * nMultiplier;
				nMultiplier *= 10;
				bNumericSuffix = true;
			}
			else if (bNumericSuffix)
			{
				NumericSuffixString.Text = strTokenValue.substring(0, i + 1);
				NumericSuffixString.Suffix = nNumericSuffix;
				return;
			}
			else
				break;
		}
		NumericSuffixString.Text = "";
		NumericSuffixString.Suffix = -1;
	}

	// Responsible for saving the current context state and switching into the
	// macro scope (unless we are already in macro scope.)
	public void StartMacroScope()
	{
		// Nested starts do nothing, so the saved state is always the one from before the outermost
		// start.
		if (!InMacroScope())
		{
			m_SavedLookupContext = m_LookupContext;
			this.SetLookupContext(s_MacroKeywordMap);
			// Inside the macro scope the base context is never searched.
			m_bSavedUseBaseContext = m_bUseBaseContext;
			m_bUseBaseContext = false;
			SetInMacroScope(true);
		}
	}

	// Responsible for restoring the context state and getting out of the
	// macro scope, if we are currently in the macro scope.
	public void EndMacroScope()
	{
		if (InMacroScope())
		{
			this.SetLookupContext(m_SavedLookupContext);
			m_bUseBaseContext = m_bSavedUseBaseContext;
			m_SavedLookupContext = null;
			SetInMacroScope(false);
		}
	}

	public SasKeywordMgrSnapshot TakeSnapshot(boolean bSOS, int nInMacroDefinition)
	{
		SasKeywordMgrSnapshot snapshot = new SasKeywordMgrSnapshot();

		snapshot.m_bSOS = bSOS;
		snapshot.m_nInMacroDefinition = nInMacroDefinition;
		snapshot.m_bInInteractiveProc = this.InInteractiveProc();
		snapshot.m_BaseContext = this.GetBaseContext();
		snapshot.m_ProcContext = this.GetProcContext();
		// In macro scope the live lookup context is the macro map. The snapshot keeps the saved
		// context instead, so a restore resumes outside the macro scope. Macro scope itself is not
		// recorded; Reset always clears it.
		if (!this.InMacroScope())
			snapshot.m_LookupContext = this.GetLookupContext();
		else
			snapshot.m_LookupContext = this.m_SavedLookupContext;
		return snapshot;
	}

	public void Reset()
	{
		Reset(null);
	}

	public void Reset(SasKeywordMgrSnapshot Snapshot)
	{
		// Resets the lookup state.  If a snapshot is given, its contents
		// are used to restore the keyword manager values.
		m_bInMacroScope = false;
		m_bAtEndOfSection = false;
		m_bMacroCollectMode = false;
		m_bForceSOS = false;
		m_bJustSawPROCKeyword = false;
		m_bMacroNameDefinition = false;
		m_nStatementID = Sas.KWS_UNDEFINED;
		m_fStatementFlags = 0;
		m_bInUnknownProc = false;
		m_bSavedUseBaseContext = false;
		m_SavedLookupContext = null;

		// With no snapshot, all three contexts start at the global map.
		if (Snapshot == null)
		{
			this.SetLookupContext(s_GlobalKeywordMap);
			this.SetBaseContext(s_GlobalKeywordMap);
			this.SetProcContext(s_GlobalKeywordMap);
			this.SetInMacroDefinition(false);
			this.SetInInteractiveProc(false);
		}
		else
		{
			this.SetLookupContext(Snapshot.m_LookupContext);
			this.SetBaseContext(Snapshot.m_BaseContext);
			this.SetProcContext(Snapshot.m_ProcContext);
			this.SetInMacroDefinition(Snapshot.InMacroDefinition());
			this.SetInInteractiveProc(Snapshot.InInteractiveProc());
		}
	}

	public void DeleteKeywords(SasKeywordMap pMap)
	{
		// pMap must not be null.
		if (pMap.isEmpty())
		{
			// Nothing to do.
			return;
		}

		pMap.clear();
	}

	/**
	 * Search order: lookup context, then the base context (only when m_bUseBaseContext is set),
	 * then the user map. Returns null when none match.
	 */
	public SasKeywordInfo FindKeyword(String strKeyword)
	{
		SasKeywordInfo KeywordFound = null;
		boolean bUseSlough = false;

		SasKeywordMap KeywordMap = GetLookupContext();

		KeywordFound = KeywordMap.lookup(strKeyword);

		// If the keyword was not found in the preferential lookup context and
		// m_bUseBaseContext is set, then check for the string in the base context.
		if (KeywordFound == null && m_bUseBaseContext)
		{
			KeywordMap = GetBaseContext();
			KeywordFound = KeywordMap.lookup(strKeyword);
		}

		// If the lookup is unsuccessful so far, fall back to the user-defined keywords.
		if (KeywordFound == null)
		{
			KeywordFound = s_UserKeywordMap.lookup(strKeyword);
		}

		return KeywordFound;
	}

	/**
	 * bInOutSOS is passed by value. Whether the following word starts a statement is returned in
	 * OutEntry.m_bPostKeywordSOS, not through this parameter.
	 */
	public boolean KeywordLookup(String strKeywordLower, String strNextToken, SasKeywordInfo OutEntry,
			boolean bInOutSOS)
	{
		boolean bKeywordFound = false;
		boolean bTmpInMacroDefinition = false;
		boolean bSOS = bInOutSOS;
		SasKeywordInfo Entry = null;
		int nNumericSuffix;
		String strPrefixValue;

		if (bSOS)
		{
			// New statements have been encountered, so reset any flags
			// that might have been modified since the last new statement
			// was seen.
			this.SetMacroCollectMode(false);
			m_nStatementID = Sas.KWS_UNDEFINED;
			m_fStatementFlags = 0;
			m_bJustSawPROCKeyword = false;
			if (!this.InMacroScope())
			{
				this.SetLookupContext(this.GetProcContext());
				this.SetBaseContext(s_GlobalKeywordMap);
				m_bUseBaseContext = true;
			}
		}
		else
			m_bUseBaseContext = false;

		// A display type of 1 means none assigned yet. Later steps only overwrite it while it is
		// still 1.
		OutEntry.m_eDisptype = SasElements.DISP_NORMAL;

		// Upper-cased with the default locale, matching how user keywords are stored.
		String strKeyword = strKeywordLower.toUpperCase(Locale.getDefault());

		// Check if we are at the start of a statement outside the macro scope,
		// and this is the "DATA" keyword.  If so, we must set our lookup
		// context to our global context.
		if (bSOS && !this.InMacroScope())
			if (strKeyword.compareTo("DATA") == 0)
				this.SetLookupContext(s_GlobalKeywordMap);

		// Inside a macro definition, only proceed with the lookup if we are
		// currently in the macro scope.
		boolean bDoLookup = (!this.InMacroDefinition() || this.InMacroScope());

		if (bDoLookup)
		{
			Entry = FindKeyword(strKeyword);

			bKeywordFound = (Entry != null);
		}

		// If the keyword or macro invocation was not found, check if it is at the
		// start of a statement (SOS) for any allowable numeric suffixes.  If a
		// numeric suffix is found, search the preferential keyword set for a match
		// to the alphabetic prefix, for the exact same reasons we lookup the full
		// string, which is described above in FindKeyword().
		if (bDoLookup && !bKeywordFound && bSOS)
		{
			nNumericSuffix = this.GetNumericSuffixInt(strKeyword);
			strPrefixValue = this.GetNumericSuffixString(strKeyword);
			boolean bKeywordFoundWithoutSuffix = false;

			// A suffix of 0 passes this test but fails the range checks below, because both ranges
			// start at 1. Without flag 0x10, any suffix is accepted once the prefix matches.
			if (nNumericSuffix > -1)
			{
				Entry = FindKeyword(strPrefixValue);

				bKeywordFoundWithoutSuffix = bKeywordFound = (Entry != null);

				if (bKeywordFoundWithoutSuffix)
				{
					// If the keyword is found with the numeric suffix removed,
					// continue as usual.  However, do some sanity checking
					// on the suffix value.
					if ((Entry.m_fFlags & Sas.KWF_NUMERICSUFFIX) != 0)
					{
						bKeywordFound = true;

						// States 104 and 101 allow suffixes from 1 to 10.  All other
						// statements allow suffixes from 1 to 255.
						if (Entry.m_nInState == SasGenID.KWS_TITLE || Entry.m_nInState == SasGenID.KWS_FOOTNOTE)
						{
							if (nNumericSuffix < 1 || nNumericSuffix > 10)
								bKeywordFound = false;
						}
						else if (nNumericSuffix < 1 || nNumericSuffix > 255)
							bKeywordFound = false;
					}
				}
				if (!bKeywordFound)
					OutEntry.m_eDisptype = SasElements.DISP_UNDEFINED;
			}
		}

		// A keyword with state 0 found at the start of a statement is looked
		// up again in the global keyword map.  The lookup context must be
		// reset to allow this lookup to work.
		if (bKeywordFound && bSOS && Entry.m_nInState == Sas.KWS_UNDEFINED && bDoLookup)
		{
			SasKeywordMap CurrentContext = this.GetLookupContext();
			this.SetLookupContext(SasKeywordManager.s_GlobalKeywordMap);
			Entry = FindKeyword(strKeyword);
			bKeywordFound = (Entry != null);
			this.SetLookupContext(CurrentContext);
		}

		// A keyword with state 0 is not allowed at the start of a statement,
		// and one with state 9999 is only allowed there.
		if (bKeywordFound)
		{
			if (bSOS && Entry.m_nInState == Sas.KWS_UNDEFINED)
				bKeywordFound = false;
			else if (!bSOS && Entry.m_nInState == Sas.KWS_SOS)
				bKeywordFound = false;
		}

		// If the keyword was not found at the start of a statement (SOS),
		// then send back an unknown display item, except inside a macro
		// definition or an unknown proc.
		else if (bSOS && !this.InMacroDefinition() && !m_bInUnknownProc)
		{
			OutEntry.m_eDisptype = SasElements.DISP_UNDEFINED;
		}

		// If the keyword is marked as one that must be followed by an = sign,
		// verify that the next token is an = sign, or mark this keyword
		// as not found so that it wil be handled in the usual way.
		if (bKeywordFound && (Entry.m_fFlags & Sas.KWF_CONTAINSEQUALS) != 0)
		{
			// strNextToken must not be null for entries with flag 0x200.
			if (strNextToken.compareTo("=") != 0)
				bKeywordFound = false;
		}

		if (bKeywordFound)
		{
			// At this point we have identified a keyword that is allowable as it
			// is located.  Update our context appropriately, handle the case
			// where the keyword is a proc, etc.
			OutEntry.Copy(Entry);

			// If the entry has a non-empty sub map, set the lookup context to this
			// map and keep the current lookup context as the base context.
			if (Entry.m_subMap != null)
				if (!Entry.m_subMap.isEmpty())
				{
					this.SetBaseContext(this.GetLookupContext());
					this.SetLookupContext(Entry.m_subMap);
				}

			// Grab the keyword flags and store them for later statement-flag-related filtering.
			short fFlags = Entry.m_fFlags;

			// Inside a macro definition every found keyword sets the statement ID and flags, even
			// mid-statement.
			if (bSOS || this.InMacroDefinition())
			{
				// A new statement is beginning, so set the new statement ID, and
				// store the statement flags, which may or may not contain
				// processing instructions for our macro language filtering.
				m_nStatementID = Entry.m_nInState;
				m_fStatementFlags = Entry.m_fFlags;
			}

			// Unless modified by other checks, the "force" flag starts out
			// from the entry's flags.
			boolean bForceColor = ((fFlags & Sas.KWF_FORCECOLOR) == Sas.KWF_FORCECOLOR);

			// If the statement expects a macro value, set the macro
			// collect mode flag, which will cause any trailing text of this statement
			// to be treated by our language as macro language items.
			if ((m_fStatementFlags & Sas.KWF_MACROCOLLECT) != 0)
				this.SetMacroCollectMode(true);

			// If the current statement ID appears in the entry's out state table
			// (element 0 holds the count), force the coloring of this word.
			if (Entry.m_panOutStateTable != null)
			{
				short[] panOutStateTable = Entry.m_panOutStateTable;
				
				// Element 0 is the count, so the table needs at least count+1 elements.
				for (int si=1; si<=panOutStateTable[0]; si++)
				{
					if (m_nStatementID == panOutStateTable[si])
					{
						bForceColor = true;
					}
				}
			}

			// If the previous keyword was the PROC keyword, set the PROC context
			// of the current keyword, then reset the base context to the global set,
			// as we will be in a proc for many more words.  Also set whether we are
			// in an interactive proc.
			if (m_bJustSawPROCKeyword)
			{
				OutEntry.m_eDisptype = SasElements.DISP_PROCNAME;
				m_bJustSawPROCKeyword = false;
				this.SetBaseContext(SasKeywordManager.s_GlobalKeywordMap);
				// A proc whose table holds no statements is sloughed like an unknown proc.
				m_bInUnknownProc = (Entry.m_subMap == null);
				this.SetProcContext(m_bInUnknownProc ? SasKeywordManager.s_SloughKeywordMap : Entry.m_subMap);
				boolean bInteractiveProc = ((Entry.m_fFlags & Sas.KWF_INTERACTIVEPROC) == Sas.KWF_INTERACTIVEPROC);
				this.SetInInteractiveProc(bInteractiveProc);
			}
			if (!m_bJustSawPROCKeyword)
				// Check for the keyword "PROC" and set the flag correctly.
				if (bSOS && m_nStatementID == 102 /* proc_key_state */)
					m_bJustSawPROCKeyword = true;
			// If the entry is a proc, set up the PROC context correctly.
			if (Entry.m_nInState == 100 /* group_proc_state */ && bSOS)
			{
				this.SetBaseContext(SasKeywordManager.s_GlobalKeywordMap);
				this.SetProcContext(Entry.m_subMap);
				m_bInUnknownProc = false;
			}
			// If the entry is the RUN statement, set up the PROC context correctly.
			if (Entry.m_nInState == 103 /* group_run_state */)
			{
				this.SetLookupContext(SasKeywordManager.s_GlobalKeywordMap);
				this.SetProcContext(SasKeywordManager.s_GlobalKeywordMap);
				this.SetBaseContext(SasKeywordManager.s_GlobalKeywordMap);
			}

			// A match on a "WakeUp" is treated as inside a macro definition
			// for this lookup.
			if (m_nStatementID == 10015 /* group_wakeup_state */)
				bTmpInMacroDefinition = true;

			// At the start of a statement, or when forced, take the entry's
			// display type and decide whether the following word starts a
			// statement again.
			if (bSOS || bForceColor || m_bForceSOS)
			{
				// Only take the entry's display type if none has been assigned yet.
				if (OutEntry.m_eDisptype == SasElements.DISP_NORMAL)
					OutEntry.m_eDisptype = Entry.m_eDisptype;

				// m_bForceSOS persists across calls. Later found keywords therefore take their
				// display type even when not at the start of a statement.
				if ((fFlags & Sas.KWF_FORCESOS) != 0)
				{
					bSOS = true;
					m_bForceSOS = true;
				}
				else
				{
					bSOS = false;
					m_bForceSOS = false;
				}
			}

			// We must call EndMacroScope() because it is valid to match a
			// statement while in the macro scope that does indeed end the macro
			// scope.
			this.EndMacroScope();
		}
		else
		{
			// Not found, so the following word does not start a statement.
			bSOS = false;

			// If the previous keyword was the PROC keyword, set the PROC context
			// of the current keyword to sloughed, then reset the base context to the global set,
			// as we will be in an unknown for many more words.
			if (m_bJustSawPROCKeyword)
			{
				OutEntry.m_eDisptype = SasElements.DISP_PROCNAME;
				m_bJustSawPROCKeyword = false;
				this.SetLookupContext(SasKeywordManager.s_SloughKeywordMap);
				this.SetProcContext(SasKeywordManager.s_SloughKeywordMap);
				this.SetBaseContext(SasKeywordManager.s_GlobalKeywordMap);
				m_bInUnknownProc = true;
			}

			// A failed lookup in the macro scope marks the word and ends the scope.
			if (this.InMacroScope())
			{
				OutEntry.m_eDisptype = SasElements.DISP_MACROREF;
				this.EndMacroScope();
			}
		}

		// If the keyword was found within the definition of a macro,
		// set the disposition type to reflect the use of a value.  Also
		// set the corresponding flag if the macro name has just been
		// seen so the correct item can appear in a contrasting color.
		if (bTmpInMacroDefinition || this.InMacroDefinition())
		{
			if (OutEntry.m_eDisptype == SasElements.DISP_NORMAL)
			{
				if (m_bMacroNameDefinition)
				{
					OutEntry.m_eDisptype = SasElements.DISP_MACRODEF;
				}
		
				else
				{
					OutEntry.m_eDisptype = SasElements.DISP_MACROTEXT;
				}
			
				m_bMacroNameDefinition = false;
			}
		}

		OutEntry.m_bPostKeywordSOS = bSOS;

		return bKeywordFound;
	}

	/**
	 * Replaces the shared user map, so every instance sees the new set. The count property must
	 * not be negative. Keys are read for indexes 0 to count-1.
	 */
	public void InitializeUserKeywords()
	{
		//get number of user keywords
		int numberOfUserKeywords = (defaults == null) ? 0 : defaults.getPropertyInt("SasKeywordManager.numberOfUserDefinedKeywords.txt", 0);

		String[] userKeywords = new String[numberOfUserKeywords];
		
		s_UserKeywordMap = new SasKeywordMap(numberOfUserKeywords);
		
		//get user keywords
		for (int i=0; i<numberOfUserKeywords; i++)
		{
			userKeywords[i] = defaults.getPropertyString("SasKeywordManager.UserDefinedKeyword." + i + ".txt");
		}

		//add keywords to map
		for (int i=0; i<numberOfUserKeywords; i++)
		{
			String strKeyword = userKeywords[i].toUpperCase();
			// Every user keyword gets identical attributes; only the text differs.
			SasKeywordInfo entry = new SasKeywordInfo(strKeyword, null, SasElements.DISP_USERKEYWORD, Sas.KWS_USERDEFINED, null, Sas.KWF_FORCECOLOR, 0);
			s_UserKeywordMap.add(entry);
		}

		return;
	}

	public void UpdateKeywords()
	{
		// The old map is emptied before a new one replaces it. Contexts still holding the old map
		// see it empty.
		DeleteKeywords(s_UserKeywordMap);
		InitializeUserKeywords();
	}

	public void DeleteKeywordMaps()
	{
		// Only the call that takes the count from 1 to 0 clears the maps. At 0 this does nothing.
		// Maps are emptied, not released, so references held in contexts stay non-null.
		if (s_nInitKeywordRefCount > 0)
		{
			s_nInitKeywordRefCount--;
			if (s_nInitKeywordRefCount == 0)
			{
				DeleteKeywords(s_SloughKeywordMap);
				DeleteKeywords(s_MacroKeywordMap);
				DeleteKeywords(s_GlobalKeywordMap);
				DeleteKeywords(s_UserKeywordMap);
			}
		}
	}

	/**
	 * Replaces every static map. Instances whose contexts already hold the old maps keep using
	 * them.
	 */
	public void initKeywordMaps()
	{
		s_SloughKeywordMap = new SasKeywordMap(StaticKeywords.slough_kw);
		s_GlobalKeywordMap = new SasKeywordMap(SasGenKeywords.global_kw);
		s_MacroKeywordMap = new SasKeywordMap(StaticKeywords.macro_kw);
		
		InitializeUserKeywords();
	}

	/**
	 * Searches only the global map. On a hit, m_LookupMap becomes the entry's sub map; on a miss
	 * it is left unchanged.
	 */
	public boolean lookup(String strKeyword, String strNextKeyword, /* out */ SasKeywordInfo o_kw, boolean bInSOS)
	{
		SasKeywordInfo		kwFound;
		boolean				bReturn;
		String strKeywordUpper;

		kwFound = null;
		bReturn = false;

		// all lookups are upper case for simplicity
		strKeywordUpper = strKeyword.toUpperCase(Locale.getDefault());

		// look for a global keyword
		kwFound = s_GlobalKeywordMap.lookup(strKeywordUpper);

		if (kwFound != null)
		{
			bReturn = true;
			m_LookupMap = kwFound.m_subMap;
		}


		return bReturn;
	}

}
