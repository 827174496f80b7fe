package com.ralnoro.editor;

/*------------------------------------------------------------------------
    Class                   : TokenMapIterator
    Purpose                 : Iterates over the tokens of a TokenMap
------------------------------------------------------------------------*/

public class TokenMapIterator {
    /**
     * The iterator has no cursor of its own; it uses the map's cursor. Any seek or next called
     * directly on the map also moves this iterator.
     */
    private TokenMap m_TokenMap = null;
    /**
     * Only recorded: set to the sought offset, or to the start of each token reached by nextToken.
     */
    private int m_CurrentOffset = -1; //current document offset

    /*------------------------------------------------------------------------
        Method                  : setTokenMap
        Purpose                 : makes the supplied tokenMap the one currently used
        Parameters              : 
        Return Value            : 
    ------------------------------------------------------------------------*/
    public void setTokenMap(TokenMap myMap, int startOffset) {
        m_TokenMap = myMap;
        if (m_TokenMap != null) {
            seek(startOffset);
        }
        else {
            setCurrentPosition(-1);
        }
    }

    /*------------------------------------------------------------------------
        Method                  : rewind
        Purpose                 : start at the beginning of the document
        Parameters              : 
        Return Value            : 
    ------------------------------------------------------------------------*/
    public void rewind() {
        seek(0);
    }

    /*------------------------------------------------------------------------
        Method                  : seek
        Purpose                 : Moves the iterator to the token at docOffset
        Parameters              : 
        Return Value            : 
    ------------------------------------------------------------------------*/
    public TokenInfo seek(int docOffset) {
        if (m_TokenMap == null) {
            return null;
        }
        // Returns the token containing docOffset or the first one after it, and null if there is
        // none.
        TokenInfo token = m_TokenMap.seek(docOffset);
        setCurrentPosition(docOffset);
        return token;
    }

    /*------------------------------------------------------------------------
        Method                  : nextToken
        Purpose                 : Moves to the next token.  Returns null if there are no more tokens; otherwise
                                      returns the next token
        Parameters              : 
        Return Value            : 
    ------------------------------------------------------------------------*/
    public TokenInfo nextToken() {
        // A non-null map must be set first.
        TokenInfo info = m_TokenMap.next();
        if (info != null) {
            setCurrentPosition(info.getStartOffset());
        }
        return info;
    }

    /*------------------------------------------------------------------------
        Method                  : getStartOffset
        Purpose                 : Returns the offset of the beginning of the current token
        Parameters              : 
        Return Value            : 
    ------------------------------------------------------------------------*/
    public int getStartOffset() {
        // Requires a current token; check currentValid first.
        return m_TokenMap.getCurrent().getStartOffset();
    }

    /*------------------------------------------------------------------------
        Method                  : getEndOffset
        Purpose                 : Returns the end offset of the current token
        Parameters              : 
        Return Value            : 
    ------------------------------------------------------------------------*/
    public int getEndOffset() {
        return m_TokenMap.getCurrent().getEndOffset();
    }

    /*------------------------------------------------------------------------
        Method                  : getTokenInfo
        Purpose                 : Returns the current TokenInfo object, or null if none
        Parameters              : 
        Return Value            : 
    ------------------------------------------------------------------------*/
    public TokenInfo getTokenInfo() {
        if (!currentValid()) {
            return null;
        }
        return m_TokenMap.getCurrent();
    }

    /*------------------------------------------------------------------------
        Method                  : currentValid
        Purpose                 : Returns true if the current iterator position points at a token
        Parameters              : 
        Return Value            : 
    ------------------------------------------------------------------------*/
    public boolean currentValid() {
        // Requires a non-null map.
        return m_TokenMap.getCurrent() != null;
    }

    /*------------------------------------------------------------------------
        Method                  : setCurrentPosition
        Purpose                 : Records the current document offset
        Parameters              : 
        Return Value            : 
    ------------------------------------------------------------------------*/
    private void setCurrentPosition(int docOffset) {
        m_CurrentOffset = docOffset;
    }

}
