package com.ralnoro.editor.language;

/**
 * Folder class, holds all info on a keyword
 */
public class SasKeywordInfo
{
    // holds a list of valid sub-keywords for the keyword.
    public SasKeywordInfo[] m_subArray;
    // map of sub keywords, created for subArray.
    public SasKeywordMap m_subMap;
    // set to false unless keyword is followed by sos
    // (STATE_SOS).
    public boolean m_bPostKeywordSOS;
    // holds the displayer type of the keyword.
    public short m_eDisptype;
    // holds flags.
    public short m_fFlags;
    // holds flags for indenting.
    public int m_nIndentFlags;
    // holds the state to go into when the keyword is
    // found.
    public short m_nInState;
    // array with length || number of states,
    // holds the out state depending on the in state.
    public short[] m_panOutStateTable;
    // keyword string. kept mainly for debugging
    public String m_strKeyword;

    public SasKeywordInfo(String strKeyword,
                          SasKeywordInfo[] subArray,
                          int eDisptype, int nInState,
                          short[] panOutStateTable,
                          int fFlags, int nIndentFlags) {
        m_subMap = null;

        m_strKeyword = strKeyword;
        m_subArray = subArray;
        // Narrowing casts; values outside short range wrap silently.
        m_eDisptype = (short) eDisptype;
        m_nInState = (short) nInState;
        m_panOutStateTable = panOutStateTable;
        m_fFlags = (short) fFlags;
        m_nIndentFlags = nIndentFlags;
        m_bPostKeywordSOS = false;
        // The sub map is built only once, and only for a non-empty sub array. With null or empty,
        // m_subMap stays null, and later changes to m_subArray do not update it.
        if (m_subArray != null && m_subArray.length > 0)
            m_subMap = new SasKeywordMap(m_subArray);
    }

    public SasKeywordInfo() {
        m_strKeyword = null;
        m_subArray = null;
        // m_subMap stays null.
        m_eDisptype = SasElements.DISP_NONE;
        m_nInState = 0;
        m_panOutStateTable = null;
        m_fFlags = 0;
        m_nIndentFlags = 0;
        m_bPostKeywordSOS = false;
    }

    /**
     * Shallow copy: the out-state table, sub array and sub map are shared with ski, not
     * duplicated. A null ski throws NullPointerException.
     */
    public void Copy(SasKeywordInfo ski) {
        m_bPostKeywordSOS = ski.m_bPostKeywordSOS;
        m_eDisptype = ski.m_eDisptype;
        m_fFlags = ski.m_fFlags;
        m_nIndentFlags = ski.m_nIndentFlags;
        m_nInState = ski.m_nInState;
        m_panOutStateTable = ski.m_panOutStateTable;
        m_strKeyword = ski.m_strKeyword;
        m_subArray = ski.m_subArray;
        m_subMap = ski.m_subMap;
    }

    public Object getKey()
    {
        return m_strKeyword;
    }
}
