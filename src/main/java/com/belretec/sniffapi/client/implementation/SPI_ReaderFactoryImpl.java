package com.belretec.sniffapi.client.implementation;

/**
 * creates and holds the readers for the data received from Sniffgate
 */
public class SPI_ReaderFactoryImpl {

    private FileReader        fFileReader;
    private PreprocessorReader fPreprocessorReader;
    private ProjectReader      fProjectReader;
    private ReferenceReader    fReferenceReader;
    private SmallReferenceReader   fSmallReferenceReader;
    private ScopeReader        fScopeReader;
    private SymbolReader       fSymbolReader;

    @SuppressWarnings("unused")
    private SPI_ReaderFactoryImpl(){
    }

    public SPI_ReaderFactoryImpl( SniffgateSocketJ socket ){
      fFileReader = new FileReader(socket);
      fPreprocessorReader = new PreprocessorReader(socket);
      fProjectReader = new ProjectReader( socket );
      fReferenceReader = new ReferenceReader( socket );
      fSmallReferenceReader = new SmallReferenceReader( socket );
      fScopeReader = new ScopeReader( socket );
      fSymbolReader = new SymbolReader( socket );
    }

    /** get reader for Files
     */
    public FileReader getFileReader(){
      return fFileReader;
    }

    /** get reader for Preprocessor companents
     */
    public PreprocessorReader getPreprocessorReader(){
      return fPreprocessorReader;
    }

    /** get reader for Project companents
     */
    public ProjectReader getProjectReader(){
      return fProjectReader;
    }

    /** get reader for References
     */
    public ReferenceReader getReferenceReader(){
      return fReferenceReader;
    }

    /** get reader for Scopes
     */
    public ScopeReader getScopeReader(){
      return fScopeReader;
    }

    /** get reader for small References
     */
    public SmallReferenceReader getSmallReferenceReader(){
      return fSmallReferenceReader;
    }

    /** get reader for Symbols
     */
    public SymbolReader getSymbolReader(){
      return fSymbolReader;
    }
  }
