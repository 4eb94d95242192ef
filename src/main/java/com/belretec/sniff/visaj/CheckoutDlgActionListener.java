/*
 * Handles both CheckoutDlg buttons by action command: Yes runs the checkout before closing, so the
 * stored result is set when the modal call returns; No only closes.
 */
package com.belretec.sniff.visaj;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckoutDlgActionListener implements ActionListener {
  CheckoutDlg m_chkOutDlg;
      
  // constructor
  public CheckoutDlgActionListener(CheckoutDlg chkOutDlg) {
    m_chkOutDlg = chkOutDlg;
  }
    
  public void actionPerformed(ActionEvent ae) {
    String command =  ae.getActionCommand();
    if(command.equals("Yes")) {
      m_chkOutDlg.checkOutFile();
      m_chkOutDlg.dispose();
    }
    if(command.equals("No")) {
      m_chkOutDlg.dispose();
    }
  }
} // CheckoutDlgActionListener class ends
