/*
 * Closes a SniffMessageDlg when its Ok button fires; any other command is ignored.
 */
package com.belretec.sniff.visaj;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SniffMessageDlgActionListener implements ActionListener {
  SniffMessageDlg m_messageDlg;
      
  // constructor
  public SniffMessageDlgActionListener(SniffMessageDlg messageDlg) {
    m_messageDlg = messageDlg;
  }
    
  public void actionPerformed(ActionEvent ae) {
    String command =  ae.getActionCommand();
    if(command.equals("Ok")) {
      m_messageDlg.dispose();
    }
  }
} // SniffMessageDlgActionListener class ends
