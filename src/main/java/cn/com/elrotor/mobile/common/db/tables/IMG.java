/*
 * Stores one image record as an ORMLite row with a generated ID, and its equals overload lets
 * callers compare two records by content.
 */
package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

@NotProguard
public class IMG implements Serializable {
  private static final long serialVersionUID = -1295377746168317698L;
  @DatabaseField(generatedId = true)
  public int ID;
  @DatabaseField
  public String forID;
  @DatabaseField
  public String ref;
  @DatabaseField
  public int height;
  @DatabaseField
  public String type;
  @DatabaseField
  public String url;
  @DatabaseField
  public int width;
  @DatabaseField
  public int size;
  @DatabaseField
  public int IMGID;

  /**
   * This is an overload, not an override of Object.equals, so collections still compare by
   * identity. ID is ignored, and url, type, ref and forID must be non-null on this object.
   */
  public boolean equals(IMG img) {
    return !(IMGID != img.IMGID || !url.equals(img.url) || width != img.width || height != img.height || size != img.size
        || !type.equals(img.type) || !ref.equals(img.ref) || !forID.equals(img.forID));
  }
}
