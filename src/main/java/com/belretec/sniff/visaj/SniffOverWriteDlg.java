/*
 * Modal yes/no dialog warning that a writeable copy of a file exists, naming the plugin's project;
 * it is packed and centred on screen. On Yes its listener calls checkOutFile, which passes the
 * file name to the plugin's checkOutFile and discards the returned value. The project name is
 * fetched once, while the label text is built.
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

class SniffOverWriteDlg extends Dialog  {

  // m_member variables
  private Label m_textLbl = new Label();
  private Button m_yesBtn = new Button();
  private Button m_noBtn = new Button();
  private SniffPlugin m_plugin;
  /**
   * Holds the file named in the warning, handed to the plugin on Yes.
   */
  private String m_chkOutFile;

  // constructor
  public SniffOverWriteDlg(SniffPlugin aPlugin, Frame parent, String overWriteFile) {
    super(parent);
    setModal(true);
    setTitle("SNiFF+ for Visaj");
    setLayout(new GridLayout(2,1));
    
    m_plugin = aPlugin;
    m_chkOutFile = overWriteFile;
    // e.g. file A.java in project P reads Writeable A.java(P) exists. Remove it?
    m_textLbl.setText("Writeable "+  overWriteFile + "("
    				+ m_plugin.sniffProject() + ")" 
    					+ " exists. Remove it?");
    m_yesBtn.setLabel("Yes");
    m_noBtn.setLabel("No");
    // register with listener
    m_yesBtn.addActionListener(new SniffOverWriteDlgActionListener(this));
    m_noBtn.addActionListener(new SniffOverWriteDlgActionListener(this));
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
  
  public void checkOutFile() {
  	m_plugin.checkOutFile(m_chkOutFile);
  }
   
  private void setDlgPosition() {
    Dimension frameSize = getSize();
    Dimension screenSize =
      Toolkit.getDefaultToolkit().getScreenSize();

    setLocation((screenSize.width - frameSize.width) / 2,
    			(screenSize.height - frameSize.height) / 2);
  }//setDlgPosition ends
}
