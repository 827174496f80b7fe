package com.ralnoro.graphics.components.util.layout;

/**
 * Singly linked list of Node linked through next, with a count in size.
 */
class List	//Linked List class
{
	int size = 0;
	Node  first = null;
	Node  last = null;

	void insertFirst(Node node)	//Insert a node to head
	{
		size++;

		// size has already been incremented, so 1 means the list was empty.
		if(size==1) //There is no element, add first element
		{
			first = last = node;
		}
		else	//Else put it in front of the current head
		{
			Node oldFirst = first;
			first = node;
			first.next = oldFirst;
		}
	}

	void insert(Node node)	//Insert a node to bottom
	{
		size++;

		if(size == 1)	//There is no element, add first element
		{
			first = last = node;
		} 
		else 	//Else add last element
		{
			last.next = node;
			last = node;
		}
	}

	/**
	 * Keeps the list in ascending val order. The scan stops at the first node that is not smaller
	 * than the new node.
	 */
	void insertAscending(Node node)	//Insert a Node, ascending
	{
		size++;

		if(size == 1)	//There is no element, add first element
		{
			first = last = node;
		}
		else if (first.val > node.val) //New val smaller than 1st element
		{
			node.next = first;
			first = node;
		}
		else 	//Else insert at its sorted position
		{
			Node prev = first;
			Node cur = first.next;

			while (cur!=null && node.val > cur.val) 
			{
				prev = cur;
				cur = prev.next;
			}
			prev.next = node;
			node.next = cur;
			// node went to the end, so the tail moves to it.
			if (cur == null) last = node;
		}
	}

	/**
	 * Returns cur if it was the head, otherwise the removed node, or null if cur is not in the
	 * list. The list must not be empty, because first is dereferenced.
	 */
	Node remove(Node cur)  // Remove one node
	{
		Node ob = first.next;
        if (cur==first) 
		{
			first = ob;
			size--;
            return cur;
		} 
        Node prev = first;
		while (ob!=null) 
		{
			if (ob==cur) 
			{
				prev.next = ob.next;
				if (ob == last) last = prev;
				size--;
				break;
			} 
			prev = ob;
			ob = prev.next;
		}
		return ob;
	}

	/**
	 * Removes every node with this val. Matching nodes at the head are stripped first, then those
	 * further along.
	 */
	void removeValue(int val)  // Remove the val from the list
	{
		if (size==0) return;
		Node prev = first;
		while (size!=0 && prev.val == val) 
		{
			prev = prev.next;
			size--;
		}
        first = prev;
        if (size==0) return;

        prev = first;
		Node ob = first.next;

		while (ob!=null) 
		{
			if  (ob.val==val) 
			{
				ob = ob.next;
				prev.next = ob;
				if (ob == null) last = prev;
				size--;
			} 
			else 
			{
				prev = ob;
				ob = prev.next;
			}
		}

	}

	/**
	 * Removes only the first node with this val and returns it, or null if there is none. The list
	 * must not be empty.
	 */
	Node remove(int val)  // Remove one node of val
	{
		Node ob = first.next;
		Node prev = first;

		if (val==first.val) 
		{
			first = ob;
			size--;
			return prev;
		} 
		while (ob!=null) 
		{
			if  (ob.val==val) 
			{
				prev.next = ob.next;
				if (ob == last) last = prev;
				size--;
				break;
			}
			prev = ob;
			ob = prev.next;
		}

		return ob;
	}

	void removeAll() 
	{ 
		last = first = null; 
		size = 0;
	}

	public String toString() 
	{
		StringBuffer strbuf = new StringBuffer("{");
		int n = 0;

		Node ob = first;

		while (ob != null) 
		{
			// Every value is followed by ", ", so {3, 7} prints as "{3, 7, }".
			strbuf.append(ob.val+", ");
			ob = ob.next;
			n++;
		}

		strbuf.append("}");
		return new String(strbuf);
	}
}
