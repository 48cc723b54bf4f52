/*
 * Holds one file's state for an upload list row. It is either a local File with its name and type
 * waiting to be uploaded, or a file already stored on the server, built from a FileEntity, which
 * starts COMPLETED with a uuid and a cover link. Status, percent, uuid and link change through
 * setters, so the uploader and FilesAdapter read and write the same object. Each instance gets a
 * random id when built, which setId can replace.
 */
package com.galnoto.employer.models;

import java.io.File;
import java.util.UUID;

import kotlinx.coroutines.Job;

public class UploadFile {


    private String fileName;
    private  String fileUuid;

    /**
     * Local files start PENDING; the FileEntity constructor overrides this with COMPLETED.
     */
    private Status status = Status.PENDING;



    private File file;
    private String pathLink;


    private int percent;
    private String typeFile;
    private String id;

    /**
     * Starts null, and this class never assigns it.
     */
    public Job uploadJob = null;

    public UploadFile(File file, String fileName, String typeFile) {
        this.file = file;
        this.fileName = fileName;
        this.typeFile = typeFile;
        this.id = UUID.randomUUID().toString();
    }

    public UploadFile(FileEntity fileEntity) {
        // The size text becomes the shown name, as whole kilobytes by integer division: "2500"
        // gives "2 KB". A size that is not numeric, or is null, throws NumberFormatException.
        this.fileName = (Integer.parseInt(fileEntity.getSize())/1000) +" KB";
        this.fileUuid = fileEntity.getUuid();
        this.pathLink = fileEntity.getCover();
        this.status= Status.COMPLETED;
        this.id = UUID.randomUUID().toString();
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    //<editor-fold desc="Public Methods">


    public File getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUuid() {
        return fileUuid;
    }

    public String getPathLink() {
        return pathLink;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setFileUuid(String fileUuid) {
        this.fileUuid = fileUuid;
    }

    public void setPathLink(String pathLink) {
        this.pathLink = pathLink;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTypeFile() {
        return typeFile;
    }

    public void setTypeFile(String typeFile) {
        this.typeFile = typeFile;
    }


    public enum Status {
        PENDING, UPLOADING, COMPLETED, FAILED
    }
}
