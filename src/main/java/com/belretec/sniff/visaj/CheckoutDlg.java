/*
 * Modal yes/no dialog asking whether a read-only file should be checked out; it is packed and
 * centred on screen. On Yes, CheckoutDlgActionListener calls checkOutFile, which stores the
 * plugin's result, and the caller reads it through getCheckOutOK once the modal dialog returns.
 * The result stays false unless Yes was pressed and the plugin reported success.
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

/*  Dialog class for Simple Dialog  */
class CheckoutDlg extends Dialog  {

  // memeber variables
  private Label m_textLbl = new Label();
  private Button m_yesBtn = new Button();
  private Button m_noBtn = new Button();
  private SniffPlugin m_plugin;
  private String m_chkOutFile;
  /**
   * Starts false so that No leaves the answer as not checked out.
   */
  private boolean fCheckOutOK = false;

  // constructor
  public CheckoutDlg(SniffPlugin aPlugin, Frame parent,
  		String checkOutFile) {
    super(parent);
    setModal(true);
    setTitle("SNiFF+ for Visaj");
    setLayout(new GridLayout(2,1));
    
    m_chkOutFile = checkOutFile;
    m_plugin = aPlugin;
    m_textLbl.setText(checkOutFile + " is read only. Check out file?");
    m_yesBtn.setLabel("Yes");
    m_noBtn.setLabel("No");
    // register with listener
    m_yesBtn.addActionListener(new CheckoutDlgActionListener(this));
    m_noBtn.addActionListener(new CheckoutDlgActionListener(this));
    // layout components
    Panel p1 = new Panel();
    p1.add(m_textLbl);
    Panel p2 = new Panel();
    p2.setLayout(new FlowLayout(FlowLayout.RIGHT));
    p2.add(m_yesBtn);
    p2.add(m_noBtn);
    add(p1);
    add(p2);
    // pack must come before setDlgPosition, since the centring uses the packed size.
    pack();
    setDlgPosition();
  }
  
  public void checkOutFile() {
  	fCheckOutOK = m_plugin.checkOutFile(m_chkOutFile);
  }
  
  public boolean getCheckOutOK() {
  	return fCheckOutOK;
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
