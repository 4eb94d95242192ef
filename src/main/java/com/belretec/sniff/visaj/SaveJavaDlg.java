/*
 * Modal yes/no dialog asking whether the modified class design should be saved; it is packed and
 * then centred on screen. On Yes its listener calls generateFile, which saves through the
 * DocumentContext given at construction.
 */
package com.belretec.sniff.visaj;

import com.pacist.app.DocumentContext;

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
class SaveJavaDlg extends Dialog  {

  // memeber variables
  private Label m_textLbl = new Label();
  private Button m_yesBtn = new Button();
  private Button m_noBtn = new Button();
  private SniffPlugin m_plugin;
  private DocumentContext m_context;

  // constructor
  public SaveJavaDlg(SniffPlugin aPlugin, Frame parent, DocumentContext context) {
    super(parent);
    setModal(true);
    setTitle("SNiFF+ for Visaj");
    setLayout(new GridLayout(2,1));
    
	m_context = context;
    m_plugin = aPlugin;
    m_textLbl.setText("your Class Design has been modified. Save Class Design now?");
    m_yesBtn.setLabel("Yes");
    m_noBtn.setLabel("No");
    // register with listener
    m_yesBtn.addActionListener(new SaveJavaDlgActionListener(this));
    m_noBtn.addActionListener(new SaveJavaDlgActionListener(this));
    // layout components
    Panel p1 = new Panel();
    p1.add(m_textLbl);
    Panel p2 = new Panel();
    p2.setLayout(new FlowLayout(FlowLayout.RIGHT));
    p2.add(m_yesBtn);
    p2.add(m_noBtn);
    add(p1);
    add(p2);
    pack();
    setDlgPosition();
  }
  
  public void generateFile() {
  	// No result or error from the save is reported back to this dialog.
  	m_context.save();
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
