package app.bird.dao;

import app.insect.model.InsectModel;

import i.m_2;
import i.q.d_2;

import j.a.f2.c_2;

import java.util.List;

/**
 * Rows are stored in the `birds` table; the implementation maps the flagged field to column
 * isSelected and saved to multiSelect.
 */
public interface BirdDao {
  c_2<List<InsectModel>> observeAll();

  /**
   * Returns every row whose urlPhoto equals the argument exactly, as a list.
   */
  Object findByUrlPhoto(String urlPhoto, d_2<? super List<InsectModel>> continuation);

  Object insert(InsectModel insect, d_2<? super m_2> continuation);

  Object update(InsectModel insect, d_2<? super m_2> continuation);

  Object deleteByIds(List<Integer> ids, d_2<? super m_2> continuation);

  Object upsert(InsectModel insect, boolean isUpdate, d_2<? super m_2> continuation);
}
