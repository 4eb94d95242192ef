/*
 * Routes SniffOverWriteDlg presses: Yes closes the dialog and then calls the plugin's checkOutFile
 * for the named file; No only closes, leaving the file untouched.
 */
package com.belretec.sniff.visaj;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SniffOverWriteDlgActionListener implements ActionListener {
  SniffOverWriteDlg m_overWriteDlg;
      
  // constructor
  public SniffOverWriteDlgActionListener(SniffOverWriteDlg overWriteDlg) {
    m_overWriteDlg = overWriteDlg;
  }
    
  public void actionPerformed(ActionEvent ae) {
    String command =  ae.getActionCommand();
    if(command.equals("Yes")) {
    	m_overWriteDlg.dispose();
    	m_overWriteDlg.checkOutFile();
    }
    if(command.equals("No")) {
      m_overWriteDlg.dispose();
    }
  }
} // SniffOverWriteDlgActionListener class ends
