/*
 * Routes SaveJavaDlg presses: Yes closes the dialog first and then saves the design; No only
 * closes, leaving the design unsaved.
 */
package com.belretec.sniff.visaj;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveJavaDlgActionListener implements ActionListener {
  SaveJavaDlg m_saveJavaDlg;
      
  // constructor
  public SaveJavaDlgActionListener(SaveJavaDlg saveJavaDlg) {
    m_saveJavaDlg = saveJavaDlg;
  }
    
  public void actionPerformed(ActionEvent ae) {
    String command =  ae.getActionCommand();
    if(command.equals("Yes")) {
    	m_saveJavaDlg.dispose();
    	m_saveJavaDlg.generateFile();
    }
    if(command.equals("No")) {
      m_saveJavaDlg.dispose();
    }
  }
} // SaveJavaDlgActionListener class ends
