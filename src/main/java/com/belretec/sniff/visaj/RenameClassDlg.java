/*
 * Modal yes/no dialog offering to swap a renamed class's source file in the SNiFF+ project; it is
 * packed and centred on screen. On Yes its listener calls removeFile, which passes the old class
 * name plus .java to the plugin, and then addFile, which writes the document from the
 * DocumentContext into the plugin's project path. An IOException from that write is shown in a
 * SniffMessageDlg owned by this dialog's parent frame.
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
import java.io.File;
import java.io.IOException;

/*  Dialog class for Simple Dialog  */
class RenameClassDlg extends Dialog  {

  // memeber variables
  private Label m_textLbl = new Label();
  private Button m_yesBtn = new Button();
  private Button m_noBtn = new Button();
  private SniffPlugin m_plugin;
  private DocumentContext m_context;
  private String m_strOldClass;
  private String m_strNewClass;

  // constructor
  public RenameClassDlg(SniffPlugin aPlugin, Frame parent, String oldClass, String newClass, DocumentContext context) {
    super(parent);
    setModal(true);
    setTitle("SNiFF+ for Visaj");
    setLayout(new GridLayout(2,1));
    
    m_strOldClass = oldClass;
    m_strNewClass = newClass;
    m_plugin = aPlugin;
	m_context = context;
    // e.g. classes Foo and Bar give Remove Foo.java from SNiFF+ project and add Bar.java instead ?
    m_textLbl.setText("Remove " + m_strOldClass + ".java from SNiFF+ project and add " + m_strNewClass + ".java instead ?");
    m_yesBtn.setLabel("Yes");
    m_noBtn.setLabel("No");
    // register with listener
    m_yesBtn.addActionListener(new RenameClassDlgActionListener(this));
    m_noBtn.addActionListener(new RenameClassDlgActionListener(this));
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
  
  public void removeFile() {
  	// Only the old name with .java appended is passed; the new file comes from addFile, not from
  	// this call.
  	m_plugin.removeFile(m_strOldClass + ".java");
  }
  
  /**
   * Generates the document into the project directory. An IOException is shown to the user.
   */
  public void addFile() {
	try {
  		m_context.generateTo(new File(m_plugin.projectPath()));
	} catch (IOException e) {
		System.out.println("Exception in addFile");
		// The cast to Frame holds because the constructor accepts only a Frame as parent.
		new SniffMessageDlg((Frame) getParent(), e.getMessage()).setVisible(true);
	}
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
