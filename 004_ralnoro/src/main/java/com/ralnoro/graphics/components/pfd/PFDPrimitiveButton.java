/*
 * Swing button that starts a drag carrying the given primitive name as text and, when the drop
 * succeeds, fires its own click. The constructor wires a DragSource gesture recognizer to this
 * object, so gestures reach dragGestureRecognized and drop results reach dragDropEnd.
 */
package com.ralnoro.graphics.components.pfd;

import java.awt.datatransfer.StringSelection;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/*
 * This class represents the Drag-n-Drop related infrastructure for a primitive button.
 */
public class PFDPrimitiveButton extends JButton implements DragSourceListener, DragGestureListener
{
   DragSource dragSource = null;
   String primitiveName  = null;

   public PFDPrimitiveButton(String primitiveName, ImageIcon icn)
   {
      super(icn);
      this.primitiveName = primitiveName;
      dragSource = new DragSource();
      // Without this registration no drag gesture on the button would start a drag.
      dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE, this);
   }
   public void dragGestureRecognized(DragGestureEvent event)
   {
      StringSelection text = new StringSelection(primitiveName);
      dragSource.startDrag(event, DragSource.DefaultMoveDrop, text, this);
   }
   public void dragDropEnd(DragSourceDropEvent event)
   {
      if(event.getDropSuccess())
      {
         // doClick runs the button's action listeners, so a successful drop acts like a press;
         // failed drops do nothing.
         doClick();
      }
   }
   public void dragEnter(DragSourceDragEvent event)
   {
   }
   public void dragOver(DragSourceDragEvent event)
   {
   }
   public void dropActionChanged(DragSourceDragEvent event)
   {
   }
   public void dragExit(DragSourceEvent event)
   {
   }
}
