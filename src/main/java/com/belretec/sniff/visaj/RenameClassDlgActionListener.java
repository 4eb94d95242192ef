/*
 * Routes RenameClassDlg presses: Yes closes the dialog, then removes the old file and generates
 * the new one, in that order, so any error dialog from addFile opens after this one is gone; No
 * only closes.
 */
package com.belretec.sniff.visaj;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RenameClassDlgActionListener implements ActionListener {
  RenameClassDlg m_renameClassDlg;
      
  // constructor
  public RenameClassDlgActionListener(RenameClassDlg renameClassDlg) {
    m_renameClassDlg = renameClassDlg;
  }
    
  public void actionPerformed(ActionEvent ae) {
    String command =  ae.getActionCommand();
    if(command.equals("Yes")) {
    	m_renameClassDlg.dispose();
    	m_renameClassDlg.removeFile();
		m_renameClassDlg.addFile();
    }
    if(command.equals("No")) {
      m_renameClassDlg.dispose();
    }
  }
} // RenameClassDlgActionListener class ends
