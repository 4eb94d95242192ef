/*
 * Modal notice dialog with a single Ok button showing one message, such as an exception text from
 * RenameClassDlg.addFile; it is packed and centred on screen, and SniffMessageDlgActionListener
 * disposes it on Ok. Being modal, setVisible(true) does not return until it is dismissed.
 */
package com.belretec.sniff.visaj;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;

/*  Dialog class for Visaj Simple Messages  */
class SniffMessageDlg extends Dialog  {

  // m_member variables
  private Label m_textLbl = new Label();
  private Button m_yesBtn = new Button();


  // constructor
  public SniffMessageDlg(Frame parent, String showMessage) {
    super(parent);
    setModal(true);
    setTitle("SNiFF+ for Visaj");
    setLayout(new GridLayout(2,1));
    
    m_textLbl.setText(showMessage);
    // Ok is also the action command the listener checks for.
    m_yesBtn.setLabel("Ok");
    // register with listener
    m_yesBtn.addActionListener(new SniffMessageDlgActionListener(this));
    // layout components
    Panel p1 = new Panel();
    p1.add(m_textLbl);
    Panel p2 = new Panel();
    p2.setLayout(new FlowLayout(FlowLayout.RIGHT));
    p2.add(m_yesBtn);
    add(p1);
    add(p2);
    pack();
    setDlgPosition();
  }
   
  private void setDlgPosition() {
    Dimension frameSize = getSize();
    Dimension screenSize =
      Toolkit.getDefaultToolkit().getScreenSize();

    // e.g. a 300x100 dialog on a 1280x1024 screen is placed at (490, 462).
    setLocation((screenSize.width - frameSize.width) / 2,
    			(screenSize.height - frameSize.height) / 2);
  }//setDlgPosition ends
}
