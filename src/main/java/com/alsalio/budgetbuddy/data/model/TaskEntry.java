/*
 * Room entity for the task table. Room reads and writes the private fields through the getters and
 * setters and builds rows with the four-argument constructor, since the other one is @Ignore. The
 * three-argument constructor leaves id at 0, which autoGenerate replaces on insert, and updatedAt
 * is stored as milliseconds through DateConverter.
 */
package com.alsalio.budgetbuddy.data.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Date;

/** A task; priority 1 is high, 2 medium, 3 low. */
@Entity(tableName = "task")
public class TaskEntry {

    @PrimaryKey(autoGenerate = true)
    private int id;
    private String description;
    /**
     * TaskDao sorts ascending on this, so priority 1 comes first.
     */
    private int priority;
    private Date updatedAt;

    @Ignore
    public TaskEntry(String description, int priority, Date updatedAt) {
        this.description = description;
        this.priority = priority;
        this.updatedAt = updatedAt;
    }

    public TaskEntry(int id, String description, int priority, Date updatedAt) {
        this.id = id;
        this.description = description;
        this.priority = priority;
        this.updatedAt = updatedAt;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }
}
