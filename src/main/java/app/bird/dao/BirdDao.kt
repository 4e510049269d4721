package app.bird.dao

import app.insect.model.InsectModel
import kotlinx.coroutines.flow.Flow

/**
 * Rows are stored in the `birds` table; the implementation maps the flagged field to column
 * isSelected and saved to multiSelect.
 */
interface BirdDao {
  fun observeAll(): Flow<List<InsectModel>>

  /**
   * Returns every row whose urlPhoto equals the argument exactly, as a list.
   */
  suspend fun findByUrlPhoto(urlPhoto: String): List<InsectModel>

  suspend fun insert(insect: InsectModel)

  suspend fun update(insect: InsectModel)

  suspend fun deleteByIds(ids: List<Int>)

  /**
   * With isUpdate, the row that already holds this photo takes the new name, page and date and
   * keeps its id; otherwise, or when no row holds the photo, the entry is inserted as a new row.
   */
  suspend fun upsert(insect: InsectModel, isUpdate: Boolean) {
    val existing = if (isUpdate) findByUrlPhoto(insect.urlPhoto) else emptyList()
    if (existing.isEmpty()) {
      insert(insect)
    } else {
      update(InsectModel(insect.name, insect.urlPhoto, insect.wikiUrl, insect.date, existing[0].id))
    }
  }
}
